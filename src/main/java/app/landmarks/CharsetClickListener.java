/*
 * Click handler for the charset list: copies the clicked item's tag, a normalized charset name,
 * into the dialog's options, then calls the dialog's onCharsetChanged hook.
 */
package app.landmarks;

class CharsetClickListener implements ClickListener
{
    final ImportOptionsDialog dialog;
	private final MenuController list;
	
	CharsetClickListener(ImportOptionsDialog dialog, final MenuController list)
	{
	    this.dialog = dialog;

		this.list = list;
	}
	
	@Override
	public void onClick_UIT(Object owner, int item)
	{
		this.dialog.options.charset = this.list.getItemAt(item).getTag(String.class);
		this.dialog.onCharsetChanged();
	}
}

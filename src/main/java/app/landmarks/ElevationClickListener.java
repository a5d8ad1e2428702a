/*
 * Click handler for the elevation list: writes the clicked item's id into the dialog's import
 * options as the elevation mode, with no further notification.
 */
package app.landmarks;

class ElevationClickListener implements ClickListener
{
    final ElevationImportOptionsDialog dialog;
	private final MenuController list;
	
	ElevationClickListener(ElevationImportOptionsDialog dialog, final MenuController list)
	{
	    this.dialog = dialog;

		this.list = list;
	}
	
	@Override
	public void onClick_UIT(Object owner, int item)
	{
		this.dialog.options.elevation = this.list.getItemAt(item).getId();
	}
}

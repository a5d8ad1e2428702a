/*
 * Only the positive button acts: with a non-null URL it passes the dialog and its three field
 * values to the manager, and any other button or a null URL does nothing.
 */
package app.landmarks;

import android.content.DialogInterface;

class SuggestDialogListener implements ClickListener
{	final OnlineMapsManager manager;
	SuggestDialogListener(OnlineMapsManager manager)
	{	this.manager=manager;
	}
	@Override 
	public void onClick_UIT(Object item, int id)
	{	if (id==DialogInterface.BUTTON_POSITIVE)
		{	MapSuggestDialog dialog=(MapSuggestDialog)item;
			String url=dialog.getUrl();
			if (url!=null)
			{	manager.requestSuggestion(
					dialog,
					url,
					dialog.getComment(),
					dialog.getEmail());
			}
		}
	}
}

/*
 * Checkbox handler that copies the new checked state into the dialog's fixGpsWeek import option.
 */
package app.landmarks;

class FixGpsWeekListener implements CheckedChangeListener
{
	final ImportOptionsDialog dialog;
	
	FixGpsWeekListener(ImportOptionsDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged( DialogHandle widget, boolean rollover )
	{
		this.dialog.options.fixGpsWeek = rollover;
	}
}

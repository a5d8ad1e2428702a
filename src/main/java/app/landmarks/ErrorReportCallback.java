package app.landmarks;

/**
 * Tells the user the outcome of an error report sent from an ErrorReportDialog.
 */
class ErrorReportCallback implements ReportCallback {
	
	//==============================================================================================
	// Attributes
	//==============================================================================================
	
	final ErrorReportDialog dialog;
	
	//==============================================================================================
	// Constructor
	//==============================================================================================
	
	ErrorReportCallback(ErrorReportDialog dialog) {
		this.dialog = dialog;
	}
	
	//==============================================================================================
	// Methods
	//==============================================================================================
	
	@Override
	public void onSuccess(ServiceContext context) {
		String text =
				Resources.getString(ResourceIds.core_button_report_errors) +
				StringUtils.SEPARATOR +
				Resources.getString(ResourceIds.core_toolkit_success);
		Messages.showSuccess(context, text);
		// Cleared only on success, so a failed send keeps the count for the next report.
		ErrorCounter.clear();
	}
	
	@Override
	public void onFailure(ServiceContext context, CharSequence errorMessage) {
		// The service message is shown as given, titled with the application name.
		DialogFactory.showInformation(
				context,
				AppServices.appInfo.getName(),
				errorMessage);
	}
	
	@Override
	public void onUnknownFailure(ServiceContext context) {
		String text =
				Resources.getString(ResourceIds.core_button_report_errors) +
				StringUtils.SEPARATOR +
				Resources.getLabel(ResourceIds.core_toolkit_error_unknown);
		Messages.showFailure(context, text);
	}
	
	@Override
	public void onRequest(ServiceContext context) {
		// Reopens the form on a background task, prefilled from this dialog's fields.
		context.execute(new ErrorReportResend(this, this));
	}
	
}

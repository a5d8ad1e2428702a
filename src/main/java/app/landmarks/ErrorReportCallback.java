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
	public void onSuccess(HostContext context) {
		String text =
				Resources.getString(ResourceIds.core_button_report_errors) +
				StringUtils.SEPARATOR +
				Resources.getString(ResourceIds.core_toolkit_success);
		Messages.show(context, text);
		// Cleared only on success, so a failed send keeps the count for the next report.
		ErrorCounter.clear();
	}
	
	@Override
	public void onFailure(HostContext context, CharSequence errorMessage) {
		// The service message is shown as given, titled with the application name.
		DialogFactory.showInformation(
				context,
				AppServices.appInfo.getName(),
				errorMessage);
	}
	
	/** No answer, or one that is not success: told as an unknown failure. */
	@Override
	public void onFailure(HostContext context) {
		onUnknownFailure(context);
	}
	
	@Override
	public void onUnknownFailure(HostContext context) {
		String text =
				Resources.getString(ResourceIds.core_button_report_errors) +
				StringUtils.SEPARATOR +
				Resources.getString(ResourceIds.core_toolkit_error_unknown);
		Messages.showError(context, text);
	}
	
	@Override
	public void onRequest(HostContext context) {
		// Reopens the form on a background task, prefilled from this dialog's fields.
		context.post(new ErrorReportResend(this, this));
	}
	
}

package app.landmarks;

/**
 * Tells the user the outcome of an error report sent from an ErrorReportDialog.
 */
class ErrorReportCallback implements ReportCallback {
	
	//==============================================================================================
	// Attributes
	//==============================================================================================
	
	final ErrorReportDialog dialog;
	
	/** Whether the service's answer was told already (its message or an unknown failure). */
	private boolean told = false;
	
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
		told = true;
		// The service message is shown as given, titled with the application name.
		DialogFactory.showInformation(
				context,
				AppServices.appInfo.getName(),
				errorMessage);
	}
	
	/** No answer: told as an unknown failure. An answer was told already, and a request to ask again only reopens the form. */
	@Override
	public void onFailure(HostContext context) {
		if(!told) {
			onUnknownFailure(context);
		}
	}
	
	@Override
	public void onUnknownFailure(HostContext context) {
		told = true;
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

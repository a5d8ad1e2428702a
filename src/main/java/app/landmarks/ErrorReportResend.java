/*
 * Reopens the error-report form when the report callback asks for another try, carrying over what
 * the user had typed.
 */
package app.landmarks;

class ErrorReportResend extends BackgroundTask {
	
	//==============================================================================================
	// Attributes
	//==============================================================================================
	
	final ErrorReportCallback callback;
	
	//==============================================================================================
	// Constructor
	//==============================================================================================
	
	ErrorReportResend(ErrorReportCallback callback, Object parent) {
		super(parent);
		this.callback = callback;
	}
	
	//==============================================================================================
	// Methods
	//==============================================================================================
	
	/**
	 * Show the report dialog.
	 */
	@Override
	public void execute() {
		// A new dialog is built on the old one's host and context rather than reusing the old
		// dialog.
		ErrorReportDialog dialog = new ErrorReportDialog(callback.dialog.host, callback.dialog.context);
		// fillFields skips nulls, so a field whose text reads as null keeps the new form's
		// default, such as the host's support email.
		dialog.fillFields(
				StyleProvider.get().getText(callback.dialog.commentField),
				StyleProvider.get().getText(callback.dialog.emailField));
		dialog.show();
	}
	
}

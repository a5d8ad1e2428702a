/*
 * Handles the contact, terms and privacy buttons that InfoPage.addContactButtons creates.
 */
package app.landmarks;

class SupportClickListener implements ClickListener {
	
	//==============================================================================================
	// Attributes
	//==============================================================================================
	
	final InfoPage page;
	
	//==============================================================================================
	// Constructor
	//==============================================================================================
	
	SupportClickListener(InfoPage page) {
		this.page = page;
	}
	
	//==============================================================================================
	// Methods
	//==============================================================================================
	
	/**
	 * Handle a click event.
	 * @param control Source Android control.
	 * @param controlId Control identifier.
	 */
	@Override
	public void onClick_UIT(Object control, int controlId) {
		// The buttons share this listener, so controlId, the title id each button was created
		// with, picks the action. Contact opens a ContactForm dialog and the other two open
		// appInfo URLs; any other id is ignored.
		if(controlId == ResourceIds.core_button_contact_us) {
			ContactForm dialog = new ContactForm(page.context);
			dialog.show();
		} else if(controlId == ResourceIds.core_button_terms_of_use){
			HelpLauncher.openUrl(page.context, AppServices.appInfo.getTermsUrl());
		} else if(controlId == ResourceIds.core_button_privacy_policy){
			HelpLauncher.openUrl(page.context, AppServices.appInfo.getPrivacyUrl());
		}
	}
	
}

package app.landmarks;

/**
 * The app's info page ("About"): version and notes, the contact, terms, privacy and store
 * buttons, and the technical information.
 */
public class AboutPage extends InfoPage {

	public AboutPage(AppContext host) {
		super(host, ResourceIds.core_button_about);
		showEmpty();
		addNote();
		addContactButtons();
		addMarketButtons();
		addTechnicalInfo();
	}
}

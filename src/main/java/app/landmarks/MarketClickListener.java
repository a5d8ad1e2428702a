/*
 * Opens the app's store page for the store button clicked on an InfoPage.
 */
package app.landmarks;

class MarketClickListener implements ClickListener {
	
	//==============================================================================================
	// Attributes
	//==============================================================================================
	
	final InfoPage page;
	
	//==============================================================================================
	// Constructor
	//==============================================================================================
	
	MarketClickListener(InfoPage page) {
		this.page = page;
	}
	
	//==============================================================================================
	// Methods
	//==============================================================================================
	
	/**
	 * Handle click event.
	 */
	@Override
	public void onClick_UIT(Object control, int controlId) {
		// controlId is compared with the same icon ids that addMarketButtons passes to addButton,
		// and each one maps to that store's URL from appInfo. Any other id does nothing.
		if(controlId == DrawableIds.core_button_market_googleplay_24) {
			HelpLauncher.openUrl(page.context, AppServices.appInfo.getGooglePlayUrl());
		} else if(controlId == DrawableIds.core_button_market_appgallery_24) {
			HelpLauncher.openUrl(page.context, AppServices.appInfo.getAppGalleryUrl());
		} else if(controlId == DrawableIds.core_button_market_amazon_24) {
			HelpLauncher.openUrl(page.context, AppServices.appInfo.getAmazonUrl());
		}
	}
	
}

/*
 * Click on the toolbar open entry: launches the intent that HelpLauncher supplied when the entry
 * was built, with the open string id.
 */
package app.landmarks;

import android.content.Intent;

class OpenIntentClickListener implements ClickListener {

	final FolderListController owner;
	
	private final Intent intent;
	
	OpenIntentClickListener(final FolderListController explorer, final Intent intent) {
		
		this.owner = explorer;
		this.intent = intent;
	}
	
	@Override
	public void onClick_UIT(Object dialog, int which) {
		
		HelpLauncher.launch(owner.activity.getContext(), intent, StringResourceIds.core_button_open);
	}
}

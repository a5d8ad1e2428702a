/*
 * Handles a choice from the folder menu that ExplorerController.showFolderMenu builds, keeping the
 * item the menu was opened for. Connect and disconnect go to the session, and refresh folder
 * passes the item's folder key to the session cache's addItem; any other id does nothing.
 */
package app.landmarks;

class FolderMenuListener implements MenuEvent
{

	//==============================================
	// MEMBERS
	//==============================================

	final ExplorerController controller;
	private final ExplorerItem item;

	//==============================================
	// CONSTRUCTORS
	//==============================================

	FolderMenuListener(ExplorerController controller, ExplorerItem item) {
		this.controller = controller;
		this.item = item;
	}

	//==============================================
	// OVERRIDES
	//==============================================

	@Override
	public void onItemSelected_UIT(BaseMenuView menu, MenuItem menuItem, int resId) {
		if(resId == ResourceIds.landmarks_ldks_context_menu_connect) {
			
			// Connect passes the router's host to the session.
			this.controller.session.connect(this.controller.router.getHost());
		}
		else if(resId == ResourceIds.landmarks_ldks_context_menu_disconnect) {
			
			this.controller.session.reconnect();
		}
		else if(resId == ResourceIds.landmarks_ldks_context_menu_refresh_folder) {
			
			this.controller.session.getCache().addItem(this.item.getFolder());
		}
	}

}

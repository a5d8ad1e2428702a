/*
 * Handles a choice from the root menu that ExplorerController.showRootMenu builds. Connect,
 * disconnect, account and log off each go to the controller's session or service, and any other id
 * is ignored.
 */
package app.landmarks;

class RootMenuListener implements MenuEvent {
	final ExplorerController controller;
	
	RootMenuListener(ExplorerController controller) {
		this.controller = controller;
	}

	@Override
	public void onItemSelected_UIT(BaseMenuView view, MenuItem item, int resId) {
		if(resId == ResourceIds.landmarks_ldks_context_menu_connect) {
			
			// Connect passes the router's host to the session.
			this.controller.session.connect(this.controller.router.getHost());
		}
		else if(resId == ResourceIds.landmarks_ldks_context_menu_disconnect) {
			
			this.controller.session.reconnect();
		}
		else if(resId == ResourceIds.landmarks_ldks_context_menu_account) {
			
			this.controller.session.showAccount(this.controller.router);
		}
		else if(resId == ResourceIds.landmarks_ldks_context_menu_log_off) {
			
			this.controller.listener.signOut();
		}
	}

}

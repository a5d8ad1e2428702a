/*
 * Dispatches a choice from the account menu that ExplorerController.showAccountMenu builds. Each
 * item id is matched against the resource ids and becomes one call: on the controller's session,
 * or on its service for log off.
 */
package app.landmarks;

/**
 * Same ids as the root menu. Unknown ids are ignored.
 */
class AccountMenuListener implements MenuEvent {
	final ExplorerController controller;
	
	AccountMenuListener(ExplorerController controller) {
		this.controller = controller;
	}

	@Override
	public void onItemSelected_UIT(BaseMenuView view, MenuItem item, int resId) {
		if(resId == ResourceIds.landmarks_ldks_context_menu_connect) {
			
			// Connect passes the session the host context of the router's current screen.
			this.controller.session.connect(this.controller.router.getScreen().getHostContext());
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

/*
 * Wires the landmarks explorer page. The constructor builds one handler per action kind around the
 * session and page, and onStart and onStop forward to the presenter, with onStop also releasing
 * the stored handlers. It also builds the root, account and folder popup menus, whose items depend
 * on whether the session is connected, and gives each a listener that holds this controller. Those
 * listeners read the package-visible listener, session and router fields to act on a choice.
 */
package app.landmarks;

public class ExplorerController implements Detachable, Lifecycle
{
	/**
	 * The service whose signOut is called by the log-off menu item.
	 */
	final LandmarksService listener;
	final LandmarksSession session;
	/**
	 * The explorer page this controller serves; menus take their Android context from it and the
	 * account item opens on it.
	 */
	final ExplorerPage router;
	
		private final WaypointActionHandler syncHandler;
		private final ExplorerPresenter2 explorerEvents;
		private final FolderActionHandler progressMonitor;
		private final LdksLocalWaypointAction accountHandler;
		private final FriendActionHandler cacheHandler;
		private final ExplorerWaypointAction waypointAction;
		private final PublicWaypointAction publicAction;
		
		public ExplorerController(AppContext context, LandmarksService listener, LandmarksSession session, ExplorerPage host) {
			Log.created(this);
			this.listener = listener;
			this.session = session;
			
			this.router = host;
			this.syncHandler =  new WaypointActionHandler(session, this.router);
			// The presenter creates the ExplorerPanel, so the panel's event subscriptions start
			// and stop only through onStart and onStop below.
			this.explorerEvents = new ExplorerPresenter2(this.session, this, this.router);
			this.progressMonitor = new FolderActionHandler(this.session, this.router);
			this.accountHandler = new LdksLocalWaypointAction(context, this.router, this.session);
			this.cacheHandler = new FriendActionHandler(this.session, this.router);
			this.waypointAction = new ExplorerWaypointAction(context, host.getHost(), host, session);
			this.publicAction = new PublicWaypointAction(host.getHost(), session.getUi(), session);
			new PlaceChangeHandler(host.getHost(), session, session.getUi(), host);
		}
		
		@Override
		public void onStart() {
			
			this.explorerEvents.onStart();
		}
		
		@Override
		public void onStop() {
			
			// The presenter is stopped first, which also unhooks the panel's event listeners, and
			// the action handlers are released after it.
			Log.destroyed(this);
			this.explorerEvents.onStop();
			
			this.progressMonitor.release();
			this.accountHandler.release();
			this.cacheHandler.release();
			this.syncHandler.release();
			this.waypointAction.release();
			this.publicAction.release();
		}
		
		/**
		 * Root menu: a connected session shows disconnect, otherwise connect, and both cases then
		 * list account and log off; RootMenuListener handles the choice.
		 */
		public void showRootMenu() {
			RootMenuListener listener = new RootMenuListener(this);
			BaseMenuView menu = new BaseMenuView(this.router.getContext());
			menu.reset();
			menu.setDefaultLayoutMode();
			menu.setGroup(ColorIds.atk_framework_group_default);
			if(this.session.isConnected()) menu.addItem(ResourceIds.landmarks_ldks_context_menu_disconnect, DrawableIds.app_action_cloud_off_24);
			else menu.addItem(ResourceIds.landmarks_ldks_context_menu_connect, DrawableIds.app_action_cloud_check_24);
			menu.addItem(ResourceIds.landmarks_ldks_context_menu_account, DrawableIds.app_action_account_24);
			menu.addItem(ResourceIds.landmarks_ldks_context_menu_log_off, DrawableIds.app_action_exit_24);
			menu.show(listener, Resources.getText(ResourceIds.landmarks_ldks_provider_title));
		}

		/**
		 * Unlike the root menu, the account item appears only while connected; offline, for
		 * example, the menu lists just connect and log off.
		 */
		public void showAccountMenu() {
			AccountMenuListener listener = new AccountMenuListener(this);
			BaseMenuView menu = new BaseMenuView(this.router.getContext());
			menu.reset();
			menu.setDefaultLayoutMode();
			menu.setGroup(ColorIds.atk_framework_group_default);
			
			if(this.session.isConnected()) {
				
				menu.addItem(ResourceIds.landmarks_ldks_context_menu_disconnect, DrawableIds.app_action_cloud_off_24);
				menu.addItem(ResourceIds.landmarks_ldks_context_menu_account, DrawableIds.app_action_account_24);
			}
			else menu.addItem(ResourceIds.landmarks_ldks_context_menu_connect, DrawableIds.app_action_cloud_check_24);
			
			menu.addItem(ResourceIds.landmarks_ldks_context_menu_log_off, DrawableIds.app_action_exit_24);
			menu.show(listener, Resources.getText(ResourceIds.landmarks_ldks_provider_title));
		}

		/**
		 * Connected shows disconnect and refresh folder, offline only connect; the menu is titled
		 * with the item's summary, and FolderMenuListener keeps the item for the refresh action.
		 */
		public void showFolderMenu(ExplorerItem item) {
			FolderMenuListener listener = new FolderMenuListener(this, item);
			
			BaseMenuView menu = new BaseMenuView(this.router.getContext());
			menu.reset();
			menu.setDefaultLayoutMode();
			menu.setGroup(ColorIds.atk_framework_group_default);
			if(this.session.isConnected()) {
				
				menu.addItem(ResourceIds.landmarks_ldks_context_menu_disconnect, DrawableIds.app_action_cloud_off_24);
				menu.addItem(ResourceIds.landmarks_ldks_context_menu_refresh_folder, DrawableIds.app_action_cloud_down_24);
			}
			else menu.addItem(ResourceIds.landmarks_ldks_context_menu_connect, DrawableIds.app_action_cloud_check_24);
			menu.show(listener, item.getSummary());
		}
}

/*
 * Fills the explorer page when a place is browsed. Each browse event inserts the panel's header
 * for that place at the top and then adds the content for the place's kind. The root gets a
 * folders section and a users section, the friends item a user list, the public item a pending
 * request, and a folder its cached children plus a wait request when its set is stale. onStart
 * registers for browse events, stores the panel in NodeCache for the page and starts the panel,
 * and onStop undoes all three.
 */
package app.landmarks;

import java.util.ArrayList;

public class ExplorerPresenter2 implements Detachable, Lifecycle, EventListener {

	/**
	 * Request ids passed to PendingRequests.show, one for the public root and one for a stale
	 * folder.
	 */
	private static final int PENDING_REQUEST_ID = StringUtils.toCode("LDKP");
	private static final int WAIT_REQUEST_ID = StringUtils.toCode("LDKW");
	
	
	private final LandmarksSession session;
	private final ExplorerPage navigator;
	private final ExplorerPanel explorerPanel;
	private final FeatureSet resources;
	private final LdksActions repository;
	private final EventBus eventBus;
	
	//==============================================
	// CONSTRUCTORS
	//==============================================

	public ExplorerPresenter2(LandmarksSession s, ExplorerController controller, ExplorerPage navigator) {

		this.resources = s.getUi();
		this.repository = s.getExplorer();
		this.navigator = navigator;
		this.explorerPanel = new ExplorerPanel(s, controller, this.navigator);
		this.session = s;
		this.eventBus = this.navigator.getScreen().getEventBus();
	}

	//==============================================
	// OVERRIDES
	//==============================================

	@Override
	public void onStart() {
		this.eventBus.browseEvent.addListener(this);
		// The page's details find this panel (the account rows' explorer).
		NodeCache.store(this.navigator, this.explorerPanel);
		this.explorerPanel.onStart();
	}

	@Override
	public void onStop() {
		Log.destroyed(this);
		// The panel is stopped before the browse listener is removed and the page's NodeCache
		// entry is evicted.
		this.explorerPanel.onStop();
		this.eventBus.browseEvent.removeListener(this);
		NodeCache.evict(this.navigator);
	}
	
	//==============================================
	// HANDLERS
	//==============================================

	@Override
	public void onEvent(EventKey key, EventData e)
	{
// A NavigationException from any branch is dropped, and any content already inserted stays on the
// page.
try{
		
		if(key == this.eventBus.browseEvent) {
			// The browsed place is the event's first value; a place of any other kind adds
			// nothing.
			Place place = (Place)e.get(0);
			if(place instanceof MyLandmarksEntry) {
				
				this.navigator.insertContent(0, new ViewBlock(this.explorerPanel.showPlace(place)));
				this.openRootFolders();
			}
			else if(place instanceof MyFriendsItem) {
				
				this.navigator.insertContent(0, new ViewBlock(this.explorerPanel.showPlace(place)));
				MyFriendsItem pickerGroup = (MyFriendsItem)place;
				this.openFolder(pickerGroup.get(AccessKey.class));
			}
			else if(place instanceof PublicLandmarksItem) {
				
				this.navigator.insertContent(0, new ViewBlock(this.explorerPanel.showPlace(place)));
				this.openPublicRoot();
			}
			else if(place instanceof FolderItem) {
				
				this.navigator.insertContent(0, new ViewBlock(this.explorerPanel.showPlace(place)));
				FolderItem item = (FolderItem)place;
				this.openLandmarkFolder(item.get(LocalAccess.class));
			}
		}
		}
		catch(NavigationException err){}
	}
	
	private void openRootFolders() {

		ArrayList cats = new ArrayList();
		ArrayList users = new ArrayList();
		// The first folder row is the cached folder found by the session id, followed by the
		// public landmarks row.
		cats.add(new FolderItem(this.session, this.session.getCache().findFolder(this.session.getSessionId())));
		cats.add(new PublicLandmarksItem(this.session));
		this.navigator.addSection(new WaypointSectionAdapter(this.navigator, cats, ResourceIds.core_explorer_category_folders, 
				DrawableIds.atk_toolkit_explorer_cell_folder_36));
		
		users.add(new MyFriendsItem(this.session));
		this.navigator.addSection(new WaypointSectionAdapter(this.navigator, users, ResourceIds.landmarks_ldks_explorer_category_users, 
				DrawableIds.atk_toolkit_explorer_cell_users_36));
	}
	
	private void openPublicRoot() {
		RootAccessGroup pickerGroup = this.session.getPageSync().getRootGroup();
		// A root group that is not valid adds nothing for the public root.
		if(pickerGroup.isValid()) PendingRequests.show(PENDING_REQUEST_ID, 
				this.navigator, this.resources, new LandmarksPublicWaypointsCategory(this.repository, pickerGroup));
	}
	
	private void openFolder(AccessKey folderItem) {
		
		// The user list comes from the cache's root children; the folder argument is used only by
		// removeItem afterwards.
		ArrayList users = this.session.getCache().listRootChildren();
		if(users.size() > 0) {
			
			this.navigator.addSection(new UserCategoryAdapter(this.navigator, this.repository, users));
		}
		
		// Runs whether or not any users were listed.
		this.session.getCache().removeItem(folderItem);
	}
	
	private void openLandmarkFolder(LocalAccess folderItem) {
		
		// An empty child list adds no section, but the stale check below still runs.
		ArrayList items = this.session.getCache().listChildren(folderItem);
		if(items.size() > 0) this.navigator.addSection(new WaypointListAdapter(this.navigator, this.session, items));
		
		AccessRegion pickerGroup = this.repository.resolveSet(folderItem);
		if(pickerGroup.isStale()) {
			
			PendingRequests.show(WAIT_REQUEST_ID, 
					this.navigator, this.resources, LandmarksCategory.get(this.repository, pickerGroup));
		}
		
		this.session.getCache().removeItem(folderItem);
	}

}

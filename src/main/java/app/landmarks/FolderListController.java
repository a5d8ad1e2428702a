/*
 * Shows a storage folder's contents in the explorer and reacts to its events. A browse request for
 * a folder place either shows a listing already kept in the request's store under "FLD" or
 * installs FolderListingCallback, which lists the folder and stores the result there. On
 * placeRestored it adds header and notice views about access rights and untracked files. On
 * actionRequested it offers folder paste. The listeners registered in the constructor stay until
 * the explorer's destroyed event removes them.
 */
package app.landmarks;

import android.content.Intent;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;

public class FolderListController implements EventListener {
	
	/**
	 * performDelete fires this registry's dispatcher before deleting a folder. The registry is
	 * cleared when the explorer is destroyed.
	 */
	private final ActionRegistry actionRegistry = new ActionRegistry();
	private final FolderActions folderActions;
	final AppContext context;
	
	private final FolderManager folderSource;
	final HostContext activity;
	final ExplorerPage host;
	/**
	 * Null when HelpLauncher gives no intent, and every use checks for null.
	 */
	private final ToolbarItem openMenuItem;
	final PermissionChecker permissions;
	/**
	 * Optional. When set and it accepts the folder shown, the list adapter receives it.
	 */
	private SelectionHandler selectionHandler = null;

	final String folderPath;
	
	private final EventBus explorerEvents;
	private final EventBus uiEvents;
	
	public FolderListController(
			final AppContext context, final ExplorerPage host, final FolderManager folderSource, final String folderPath) {
		
		super();
		
		this.context = context;
		this.host = host;
		this.folderSource = folderSource;
		this.activity = host.getHost();
		this.folderPath = folderPath;

		this.folderActions = new FolderActions(this, this.host);
		
		this.permissions = new PermissionChecker(this.context, activity, 
			StringResourceIds.core_toolkit_permissions_storage_name, StringUtils.toCode("FLD"));
		
		// Only hosts with an explorer get the binding, and the binding is not kept here.
		if (host.hasExplorer()) {
			new ExplorerBinding(this, host, host.getExplorer());
		}
		
		this.openMenuItem = createOpenItem();
		
		this.explorerEvents = this.host.getScreen().getEventBus();
		this.uiEvents = this.host.getScreen().getEventBus();
		
		// Each listener added here must also be removed in unregisterListeners, or this controller
		// stays registered after the explorer is destroyed.
		this.explorerEvents.destroyed.addListener(this);
		
		this.uiEvents.browseEvent.addListener(this, 0);
		this.uiEvents.placeRestored.addListener(this, 0);
		this.uiEvents.actionRequested.addListener(this, 0);
	}

	private void unregisterListeners() {
		
		explorerEvents.destroyed.removeListener(this);
		
		uiEvents.browseEvent.removeListener(this);
		uiEvents.placeRestored.removeListener(this);
		uiEvents.actionRequested.removeListener(this);
		
		// Also clears the registered actions and closes the permission checker, so the controller
		// must not be used after the destroyed event.
		actionRegistry.clear();
		permissions.close();
	}

	private ToolbarItem createOpenItem() {
		
		// The toolbar entry exists only when HelpLauncher returns an intent for the activity.
		Intent externalAppIntent = HelpLauncher.getIntent(context.getActivity());
		
		ToolbarItem item = null;
		
		if (externalAppIntent != null) {
			ClickListener onClick = new OpenIntentClickListener(this, externalAppIntent);
			item = host.getToolbar().getToolbarMenuHandler().addItem(StringResourceIds.core_button_open, 
				Resources.getString(StringResourceIds.core_button_open) + Resources.quote("Files"),
				DrawableIds.app_action_help_online_24, onClick);
		}
		
		return item;
	}
	
	public ActionRegistry getActionRegistry() {
		return actionRegistry;
	}

	public void setSelectionHandler(SelectionHandler selectionHandler) {
		
		this.selectionHandler = selectionHandler;
	}
	
	public FolderManager getFolderSource() {
		return folderSource;
	}

	public FolderActions getFolderActions() {
		return folderActions;
	}

	public void showFolder(final StorageFolder folder) {
		
		// display a folder
		host.navigate(folderSource.newPlace(folder));
	}
	
	private void onFolderRequest(final Place place, final StorageFolder folder, final ExplorerStateHolder request) {
		
		// The root folder is updated before anything is shown, so it matches the requested folder.
		folderSource.updateRootFolderFor(folder);

		// The listing exists only after FolderListingCallback has stored it under the same "FLD"
		// key; until then the loader is installed instead.
		FolderListing listing = (FolderListing) request.getStore().get("FLD");
		
		if (listing != null) {
			showListing(listing, folder);
		}
		else { // first loading
			request.setLoader(new FolderListingCallback(this, folder));
		}
	}

	private void showListing(final FolderListing listing, final StorageFolder folder) {
	
		ArrayList items = listing.items;

		// A null or empty listing leaves the current adapter unchanged.
		if (items != null && !items.isEmpty()) {
		
			// The selection handler is passed on only when it accepts this folder; otherwise the
			// adapter gets null.
			if (selectionHandler != null && selectionHandler.accepts(folder)) {
				host.setAdapter(new FolderListAdapter(this, host, items, selectionHandler));
			}
			else {
				host.setAdapter(new FolderListAdapter(this, host, items, null));
			}
		}
	}
	
	void listFolder(final StorageFolder folder, final FolderListing listing) {
		
		// One start time serves both timing logs below.
		long now = System.currentTimeMillis();				
		
		// The folder is refreshed first, so its children and counts are current.
		folder.refresh();
		
		if (PermissionChecker.isScoped()) {
			folder.check(true); // test read and write file access
			
			Log.info(this, "folder tested in " + (System.currentTimeMillis() - now) + "ms");
		}
		
		ArrayList list = folder.listChildren();
		FileUtils.sort(list);
		
		// An empty folder leaves items null, so showListing sets no adapter.
		if (list.size() > 0) {
			listing.items = list;
		}
		
		Log.info(this, "folder listed in " + (System.currentTimeMillis() - now) + "ms");
	}
	
	private void displayFolder(
			final Place place, final StorageFolder folder, final ExplorerStateHolder request) {
		
		// A cancelled request adds nothing.
		if (!request.isCancelled()) {
			long now = System.currentTimeMillis();		
		
			// The number of rows already shown decides below whether the empty view and the
			// untracked files notice are added.
			final int rowCount = host.getContentCount();
			File file = new File(folder.getPath());
			boolean limitedAccess = false;
			boolean permissionRequest = false;
			
			// With legacy grants, a readable, unlocked folder always gets the limited access note.
			// The grants request is added too, unless the checker has grants but can't write.
			// Example: hasGrants true and canWrite false gives limitedAccess true and
			// permissionRequest false. Without legacy grants, the request appears only for an
			// unreadable folder with no rows and no grants.
			if (PermissionChecker.hasLegacyGrants()) {
				if (!isFolderLocked(folder, file) 
					&& folder.isReadable()) {
					
					if (permissions.canWrite()) {
						limitedAccess = true;
						permissionRequest = true;
					}
					else if (!permissions.hasGrants()) {
						limitedAccess = true;
						permissionRequest = true;
					}
					else {
						limitedAccess = true;
					}
				}
			}
			else if (rowCount == 0 && !folder.isReadable() && !permissions.hasGrants()) {
				permissionRequest = true;
			}
			
			boolean unknowFilesReported = false;
			
			// The notice appears for a folder with no subfolders and no rows, or with subfolders
			// and exactly one row. Example: no subfolders, 3 files and 0 rows adds the empty view,
			// then a notice counting 3 files.
			if ((folder.folderCount() == 0 && rowCount == 0) || (folder.folderCount() > 0 && rowCount == 1)) {
				// report untracked files
				if (folder.fileCount() > 0) {
					
					if (rowCount == 0) { // -> add empty view
					
						View emptyView = host.getViewManager().getEmptyViewOpt();
						if (emptyView != null) {
							host.addContent(new ViewBlock(emptyView));
						}
					}
					
					PlaceMessageView filesView = buildUnknownFilesView(folder, place);
					
					host.addContent(new ViewBlock(filesView));
					
					unknowFilesReported = true;
				}
			}
			
			// The limited access note takes less top padding when the files notice sits above it.
			if (limitedAccess) { // display warning message
				
				PlaceMessageView view = buildLimitedPermissionView(place, unknowFilesReported);
				host.addContent(new ViewBlock(view));
				
				View importView = buildImportView(folder);
				host.addContent(new ViewBlock(importView));
			}

			if (permissionRequest) {
				
				View view = buildPermissionView(place, file);
				// The view is inserted at index 0, so the header sits above rows already shown.
				// Only one of the three headers is added: the permission request first, then the
				// unreadable folder, then a failed access check.
				host.insertContent(0, new ViewBlock(view));
				
				Log.info(this, "displaying request grants message, listed in " 
					+ (System.currentTimeMillis() - now) + "ms");
			}
			else if (!folder.isReadable()) {
				
				View view = buildUnreadableView(place);
				host.insertContent(0, new ViewBlock(view));
				
				Log.info(this, "displaying un-readable folder header view, listed in " 
					+ (System.currentTimeMillis() - now) + "ms");
			}
			else {
				// A folder that fails the access check gets the locked header. The counts are
				// logged either way.
				if (!folder.check(PermissionChecker.isScoped())) { // test read and write file access
					
					View view = buildWriteNoGrantsView(place);
					host.insertContent(0, new ViewBlock(view));
				}
				
				Log.info(this, "folder contains " + folder.folderCount() + " folder(s) and " 
					+ folder.fileCount() + " file(s), displayed in " 
					+ (System.currentTimeMillis() - now) + "ms");
			}
		}
	}

	private boolean isFolderLocked(final StorageFolder folder, File file) {
		
		// A folder counts as locked when its index entry is locked, when the index finds any match
		// for it, or when the permission checker reports the file locked.
		FolderIndexEntry entry = AppSettings.current.getFolderIndex().lookup(folder);
		
		return (entry != null && entry.isLocked()) 
			|| AppSettings.current.getFolderIndex().find(folder) != null 
			|| permissions.isLocked(file);
	}

	private View buildPermissionView(final Place place, final File file) {
		
		// The refresh task is handed on to the grants request and reloads the host.
		PermissionRefreshTask refresh = new PermissionRefreshTask(this, this);
		
		ClickListener onClick = new GrantPermissionClickListener(this, file, refresh);

		View view;
		
		// Legacy grants get a tappable message line with an underlined activate link. Otherwise a
		// centred box holds the description and a separate button.
		if (PermissionChecker.hasLegacyGrants()) {
			Spanned text = Platform.fromHtml(Resources.getString(StringResourceIds.core_explorer_folder_permission_s) 
				+ " <u>" + Resources.getString(StringResourceIds.core_button_activate) + "</u>");
			
			PlaceMessageView messageView = new PlaceMessageView(activity, place);
			view = messageView;
			
			messageView.setIcon_UIT(DrawableIds.atk_dialog_icon_information_24);
			messageView.setText_UIT(text);
			
			StyleProvider.get().bindClick(view, onClick);
		}
		else {
			LinearLayout box = (LinearLayout) StyleProvider.get().setPadding(
				StyleProvider.get().createLinearLayout(activity.getContext(), LinearLayout.VERTICAL, Gravity.CENTER), 26, 26, 26, 16);
			view = box;
					
			box.addView(StyleProvider.get().setPadding(StyleProvider.get().createTextView(activity.getContext(), StyleIds.atk_framework_dialog_complex_description, 
				Resources.getString(StringResourceIds.core_explorer_folder_permission_s)), 0, 0, 0, 4), LayoutConstants.labelParams);

			Button button = (Button) StyleProvider.get().bindClick(
				StyleProvider.get().createButtonView(activity.getContext(), Resources.getText(StringResourceIds.core_button_activate)), onClick);

			box.addView(button, LayoutConstants.BUTTON_PARAMS);
		}

		return view;
	}
	
	private PlaceMessageView buildUnreadableView(final Place place) {
		
		PlaceMessageView view = new PlaceMessageView(activity, place);
		
		view.setIcon_UIT(DrawableIds.atk_toolkit_explorer_icon_folder_locked_24);
		view.setText_UIT(StringResourceIds.core_toolkit_error_write_no_grants_s);
		
		return view;
	}
	
	private PlaceMessageView buildWriteNoGrantsView(final Place place) {

		PlaceMessageView view = new PlaceMessageView(activity, place);
		
		view.setIcon_UIT(DrawableIds.atk_toolkit_explorer_icon_folder_locked_24);
		view.setText_UIT(StringResourceIds.core_toolkit_error_write_no_grants_s);
		
		return view;
	}
	
	private PlaceMessageView buildUnknownFilesView(final StorageFolder folder, final Place place) {
		
		PlaceMessageView view = new PlaceMessageView(activity, place);
		
		view.setIcon_UIT(DrawableIds.atk_toolkit_explorer_cell_file_36);
		// The singular or plural text is chosen from the file count.
		view.setText_UIT(Resources.getPluralString(folder.fileCount(), 
			StringResourceIds.core_explorer_nb_unknown_file_1p, StringResourceIds.core_explorer_nb_unknown_files_1p));
		
		view.refresh();
		StyleProvider.get().setPadding(view, 28, 28, 28, 4);
		
		return view;
	}
	
	private PlaceMessageView buildLimitedPermissionView(
			final Place place, boolean unknowFilesReported) {

		// Tapping the note launches HelpLauncher with the controller's folder path.
		ClickListener onClick = new OpenFolderClickListener(this);
		
		Spanned text = Platform.fromHtml(Resources.getString(StringResourceIds.core_explorer_folder_permission_limited_s) 
			+ " <u>" + Resources.getString(StringResourceIds.core_button_more) + "</u>");
		
		PlaceMessageView view = new PlaceMessageView(activity, place);
		
		view.setIcon_UIT(DrawableIds.atk_dialog_icon_information_24);
		view.setText_UIT(text);
		
		StyleProvider.get().bindClick(view, onClick);
		
		// With the files notice above, the top padding drops from 28 to 0.
		if (unknowFilesReported) {
			StyleProvider.get().setPadding(view, 28, 0, 28, 4);
		}
		else {
			StyleProvider.get().setPadding(view, 28, 28, 28, 4);
		}
		
		return view;
	}
	
	private View buildImportView(final StorageFolder folder) {

		ClickListener onClick = new ImportClickListener(this, folder);
		
		LinearLayout box = (LinearLayout) StyleProvider.get().setPadding(
			StyleProvider.get().createLinearLayout(activity.getContext(), LinearLayout.VERTICAL, Gravity.CENTER_HORIZONTAL), 8, 0, 8, 24);
				
		StyleProvider.get().addView(box, StyleProvider.get().bindClick(StyleProvider.get().createButtonView(activity.getContext(), 
			Resources.getText(StringResourceIds.core_button_import)), onClick), LayoutConstants.BUTTON_PARAMS);

		return box;
	}
	
	@Override
	public void onEvent(final EventKey key, final EventData data) {
		
		// Only folder places are handled, and other places are ignored.
		if (key == uiEvents.browseEvent) { // new place requested
			
			Place place = data.get(Place.class);
			
			if (place instanceof FolderPlaceItem) {
				
				onFolderRequest(place, place.get(StorageFolder.class), data.get(ExplorerStateHolder.class));
			}
		}
		
		else if (key == uiEvents.placeRestored) {
			
			Place place = data.get(Place.class);
			
			if (place instanceof FolderPlaceItem) {
								
				// Argument 4 tells whether the user caused the restore. The folder's headers are
				// added only when the user did not.
				boolean userEvent = data.getArg(4, Boolean.class);
				
				if (!userEvent) {
					
					displayFolder(place, place.get(StorageFolder.class), data.get(ExplorerStateHolder.class));
				}
				
				// The open toolbar entry is enabled on folder places and disabled on any other
				// place.
				if (openMenuItem != null) {
					openMenuItem.setEnabled(true);
				}
			}
			else {
				if (openMenuItem != null) {
					openMenuItem.setEnabled(false);
				}
			}
		}
					
		// Paste onto a folder place of the folders on the clipboard.
		else if (key == uiEvents.actionRequested) {
			
			Place place = (Place) data.get(0);
			ActionContext clipboard = (ActionContext) data.get(1);
			
			// The result stays unset unless every clipboard entry is a folder. Even then, paste
			// sets null when the target lies under a clipboard folder.
			if (place instanceof FolderPlaceItem && clipboard.isAllOfType(StorageFolder.class)) {
				data.setResult(folderActions.paste(place.get(StorageFolder.class), clipboard));
			}
		}
		
		else if (key == explorerEvents.destroyed) {
			
			Log.error(this, "onExplorerDestroyed");
			
			// Removes every registration made in the constructor, so no further events from these
			// keys reach the controller.
			unregisterListeners();
		}
	}
}

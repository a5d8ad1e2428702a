package app.landmarks;

/**
 * The landmarks' folder model: the folder list of the items (folders, sets, waypoints) chosen
 * for the map.
 */
public class LandmarkFolders {

	private final FolderList folderList = new FolderList();

	public FolderList getFolderList() {
		return folderList;
	}

	/** Opens the menu of the group (an online set) on the dialog's page. */
	public void openMenu(ExplorerDialog menu, ExplorerGroup group, ActionCallback callback) {
		group.showMenu(menu, callback);
	}

	/**
	 * The menu of an online set: Move (cut, to drop onto a folder) and Delete, as the set's
	 * explorer item allows them.
	 */
	public void showMenu(final ExplorerDialog menu, final ActionCallback callback, AccessObject object) {
		final ExplorerGroup group = NodeCache.find(object, LandmarksCategory.class);
		if (group == null) {
			return;
		}
		final BaseMenuView view = new BaseMenuView(menu.getHost().getContext());
		if (group.canMove()) {
			view.addItem(ResourceIds.core_button_cut, DrawableIds.app_action_cut_24);
		}
		if (group.isSetOwned()) {
			view.addItem(ResourceIds.core_button_delete, DrawableIds.app_action_delete_24);
		}
		view.show(new MenuEvent() {
			@Override
			public void onItemSelected_UIT(BaseMenuView v, MenuItem item, int id) {
				if (id == ResourceIds.core_button_cut) {
					group.showMoveDialog(menu, callback);
				} else if (id == ResourceIds.core_button_delete) {
					group.confirmDelete(menu, callback);
				}
			}
		}, group.getTitle());
	}

	/**
	 * Shows an item's details in a dialog: an ItemNode dispatched on FeatureSet.getEvents().added
	 * for the part that knows the item to fill; the page's online panel is its "explorer" extra.
	 */
	public void showDetails(ExplorerPage page, Object item) {
		final LiveItemNode node = new LiveItemNode(page.getHost(), item).putExtra("explorer", NodeCache.find(page, ExplorerPanel.class));
		EventRegistry.dispatch(AppShell.getSession().getServices().get(FeatureSet.class).getEvents().added, node);
		new DialogBuilder(page.getContext()).setView(StyleProvider.get().createScrollView(node.getContainer()))
				.setPositiveButton(Resources.getText(ResourceIds.core_button_close), null).show();
	}
}

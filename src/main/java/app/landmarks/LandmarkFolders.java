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

	/**
	 * Shows an item's details in a dialog: an ItemNode dispatched on FeatureSet.getEvents().added
	 * for the part that knows the item to fill; the page's view manager is its "explorer" extra.
	 */
	public void showDetails(ExplorerPage page, Object item) {
		final LiveItemNode node = new LiveItemNode(page.getHost(), item).putExtra("explorer", page.getViewManager());
		EventRegistry.dispatch(AppShell.getSession().getServices().get(FeatureSet.class).getEvents().added, node);
		new DialogBuilder(page.getContext()).setView(StyleProvider.get().createScrollView(node.getContainer()))
				.setPositiveButton(Resources.getText(ResourceIds.core_button_close), null).show();
	}
}

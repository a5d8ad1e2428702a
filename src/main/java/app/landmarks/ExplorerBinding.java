package app.landmarks;

/**
 * Joins a folder list to its explorer: the root of the folder list's folders becomes one of the
 * places the explorer offers to start from.
 */
class ExplorerBinding {

	ExplorerBinding(FolderListController controller, ExplorerPage host, ExplorerPage explorer) {
		final Place root = controller.getFolderSource().getRootPlace();
		for (PlaceEntry entry : explorer.getPlaces()) {
			if (root.equals(entry.getPlace())) {
				return;
			}
		}
		explorer.getPlaces().add(new PlaceEntry(root));
	}
}

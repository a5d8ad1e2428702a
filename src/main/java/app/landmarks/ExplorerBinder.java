package app.landmarks;

/**
 * Sets up a new explorer with its options: it offers their place to start from.
 */
class ExplorerBinder {

	ExplorerBinder(AppContext session, ExplorerPage explorer, ExplorerOptions options) {
		if (options.getPlace() != null) {
			explorer.getPlaces().add(0, new PlaceEntry(options.getPlace()));
		}
	}
}

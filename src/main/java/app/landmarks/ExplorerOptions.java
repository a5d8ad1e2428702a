package app.landmarks;

/**
 * What an explorer that a BundleExplorerPresenter makes is set up with: the place it opens at.
 */
public class ExplorerOptions {

	private final Place place;

	public ExplorerOptions(Place place) {
		this.place = place;
	}

	public Place getPlace() {
		return place;
	}
}

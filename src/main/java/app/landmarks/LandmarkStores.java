package app.landmarks;

/** The landmark stores of the app. */
public final class LandmarkStores {

	private LandmarkStores() {
	}

	/** The store that imports for the app. */
	public static LandmarkStore of(AppContext app) {
		return new LandmarkStore(app.appName);
	}
}

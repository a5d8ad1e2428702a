package app.landmarks;

/**
 * Puts an infobox up on the map.
 */
public final class InfoboxFactory {

	private InfoboxFactory() {
	}

	public static InfoboxView show(InfoboxView view) {
		view.attach();
		return view;
	}
}

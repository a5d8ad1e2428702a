package app.landmarks;

/**
 * What selecting a landmark does: selected is fired with the explorer and the landmark's item,
 * and the explorer, which listens on it, offers the item's actions.
 */
public final class LandmarkActions {

	public static final LandmarkActions instance = new LandmarkActions();

	public final EventKey selected = new EventKey("landmarkSelected");

	private LandmarkActions() {
	}

	public void run(ExplorerSession session, Object item) {
		selected.fire(session, item);
	}
}

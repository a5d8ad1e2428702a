package app.landmarks;

/**
 * The activity's event hub. Two groups fire at start: coreEvents on the loader thread once the
 * features are registered and started, with the loader (a GeocodeQuery) as the argument, then
 * uiEvents on the UI thread, when the screen can be built.
 */
public class EventSource {

	/** The features restore their saved state; the data holds the loader. */
	public final EventKey restoreEvent = new EventKey("restoreEvent");
	/** The core and its features are up. */
	public final EventKey coreCreated = new EventKey("coreCreated");
	/** The UI can be built: a listener puts up the main screen. */
	public final EventKey uiCreated = new EventKey("uiCreated");
	/** The app menu gathers its entries: listeners add theirs to the BaseMenuView it holds. */
	public final EventKey menuEvent = new EventKey("menuEvent");

	public final EventRegistry coreEvents = new EventRegistry() {
		@Override
		public void registerEvents() {
			register(new EventKey[] { restoreEvent, coreCreated });
		}
	};

	public final EventRegistry uiEvents = new EventRegistry() {
		@Override
		public void registerEvents() {
			register(new EventKey[] { uiCreated });
		}
	};
}

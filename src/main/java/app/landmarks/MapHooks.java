package app.landmarks;

/**
 * The map's save and restore hooks: viewEvent asks for the displayed layers to be saved into the
 * Attributes it holds, paintEvent for the layers saved there to be displayed; both hold the
 * GeocodeQuery that shows the progress.
 */
public class MapHooks extends EventRegistry {

	public final EventKey viewEvent = new EventKey("onMapViewSaved");
	public final EventKey paintEvent = new EventKey("onMapViewRestored");

	/** The hook hears both events. */
	public void addHook(EventListener hook) {
		viewEvent.addListener(hook);
		paintEvent.addListener(hook);
	}

	@Override
	public void initEvents() {
		register(new EventKey[] { viewEvent, paintEvent });
	}
}

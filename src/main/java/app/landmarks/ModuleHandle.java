package app.landmarks;

/**
 * The map module's event for its category lists: raised with the Context, the MenuCategory being
 * built and the GeoFix it is for, so that parts add their entries.
 */
public class ModuleHandle extends EventRegistry {

	public final EventKey event = new EventKey("onCategoriesRequested");

	@Override
	public void registerEvents() {
		register(new EventKey[] { event });
	}
}

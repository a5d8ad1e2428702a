package app.landmarks;

/**
 * Process-wide events: objectChanged is fired with a SharedObject that one part changed, so that
 * the others bring what they keep of it up to date.
 */
public class GlobalEvents extends EventRegistry {

	private static final GlobalEvents instance = (GlobalEvents) bindAll(new GlobalEvents());

	public final EventKey objectChanged = new EventKey("onObjectChanged");

	public static GlobalEvents getInstance() {
		return instance;
	}

	@Override
	public void registerEvents() {
		register(new EventKey[] { objectChanged });
	}
}

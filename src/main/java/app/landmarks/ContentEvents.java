package app.landmarks;

/**
 * The keys that reach the main screen, dispatched until a listener takes them: keyDown and keyUp
 * with the KeyEvent, back with the KeyEvent of the Back press.
 */
public class ContentEvents extends EventRegistry {

	public final EventKey back = new EventKey("onBack");
	public final EventKey keyDown = new EventKey("onKeyDown");
	public final EventKey keyUp = new EventKey("onKeyUp");

	@Override
	public void registerEvents() {
		register(new EventKey[] { back, keyDown, keyUp });
	}
}

package app.landmarks;

/**
 * The commands that other apps send as intents (AppContext.getCommands): commandReceived is
 * dispatched with the command's name (the action without the app's package prefix) and the
 * Intent; the listeners, by priority, are asked until one takes it (returns true).
 */
public class CommandEvents extends EventRegistry {

	public final EventKey commandReceived = new EventKey("onCommandReceived");

	@Override
	public void registerEvents() {
		register(new EventKey[] { commandReceived });
	}
}

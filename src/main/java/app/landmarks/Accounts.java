package app.landmarks;

/**
 * The app's online accounts: accountChanged fires with the AccessObject whose data changed.
 */
public class Accounts extends EventRegistry {

	private static final Accounts instance = (Accounts) EventRegistry.bindAll(new Accounts());

	public final EventKey accountChanged = new EventKey("onAccountChanged");

	public static Accounts get() {
		return instance;
	}
}

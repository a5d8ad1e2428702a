package app.landmarks;

/**
 * Stand-in for the grants that the online landmarks need (AppContext.getGrants): the service that
 * gives them is not part of this build, so none are held and no session is made or restored.
 * Nothing in the app grants them; only a test may, in its own code.
 */
public class Grants {

	/** Whether the grants are held: false here; tests alone set it (before the start). */
	static boolean granted = false;

	public boolean isGranted() {
		return granted;
	}

	/** Asks the user for the grants: the stand-in has none to give. */
	public void request(HostContext host) {
		Log.info(this, "request", granted ? "held" : "refused: no grants");
	}
}

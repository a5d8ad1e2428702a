package app.landmarks;

/**
 * The popup of a landmark's actions in the explorer (CoreEvents.landmarkActions): features add
 * their items to it; it shows on the host.
 */
public class ExplorerContext {

	private final HostContext host;
	private final BaseMenuView popup;

	public ExplorerContext(HostContext host, BaseMenuView popup) {
		this.host = host;
		this.popup = popup;
	}

	public HostContext getActivity() {
		return host;
	}

	public BaseMenuView getPopup() {
		return popup;
	}
}

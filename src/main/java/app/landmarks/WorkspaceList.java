package app.landmarks;

/**
 * The user's workspaces and the current one, at first the primary workspace, whose folder is the
 * app folder.
 */
public class WorkspaceList {

	private final WorkspaceEvents events = (WorkspaceEvents) EventRegistry.bindAll(new WorkspaceEvents());
	private Workspace current;

	public WorkspaceEvents getEvents() {
		return events;
	}

	public synchronized Workspace getCurrent() {
		if (current == null) {
			current = new Workspace("default", Resources.getString(ResourceIds.core_utils_default),
					new StorageFolder(AppServices.storage.getFolder(true)));
		}
		return current;
	}

	/** Makes the workspace the current one, and tells switched (no settings are handed on). */
	public void switchTo(Workspace workspace, GeocodeQuery query) {
		final Workspace old = getCurrent();
		synchronized (this) {
			current = workspace;
		}
		events.switched.fire(old, null, query, null, workspace, null);
	}
}

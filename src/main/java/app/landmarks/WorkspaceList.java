package app.landmarks;

/**
 * The user's workspaces and the current one, at first the primary workspace, whose folder is the
 * app folder.
 */
public class WorkspaceList {

	private final WorkspaceEvents events = (WorkspaceEvents) EventRegistry.bindAll(new WorkspaceEvents());
	private Workspace current;
	private final java.util.ArrayList<Workspace> all = new java.util.ArrayList<>();

	public WorkspaceEvents getEvents() {
		return events;
	}

	public synchronized Workspace getCurrent() {
		if (current == null) {
			current = new Workspace("default", Resources.getString(ResourceIds.core_utils_default),
					new StorageFolder(AppServices.storage.getFolder(true)));
			all.add(current);
		}
		return current;
	}

	/** The path relative to the current workspace's folder when it lies in it, else as given. */
	public String getRelativePath(String path) {
		final String root = getCurrent().getFolder().getPath();
		return path.startsWith(root) ? path.substring(root.length()) : path;
	}

	/** Whether the workspaces are known: the current one has been set up. */
	public synchronized boolean isReady() {
		return current != null;
	}

	/** The number of workspaces: the primary one, as nothing in this build adds another. */
	public synchronized int size() {
		getCurrent();
		return all.size();
	}

	public synchronized Workspace get(int index) {
		getCurrent();
		return all.get(index);
	}

	/** Whether the workspace is the primary one, the first. */
	public boolean isDefault(Workspace workspace) {
		return get(0) == workspace;
	}

	/** The current workspace's file fromName takes the name toName, unless a file has that name already. */
	public void migrateFile(String fromName, String toName) {
		final java.io.File to = new java.io.File(getCurrent().getFolder().getPath() + toName);
		final java.io.File from = new java.io.File(getCurrent().getFolder().getPath() + fromName);
		if (!to.exists() && from.exists()) {
			from.renameTo(to);
		}
	}
}

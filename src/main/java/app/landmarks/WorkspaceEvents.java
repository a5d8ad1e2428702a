package app.landmarks;

/**
 * Events of the workspaces: changed when the current workspace's data changed; switched when
 * another workspace becomes the current one, with the old workspace and its settings (Attributes)
 * at 0 and 1, the loader (GeocodeQuery) at 2, and the new workspace and its settings at 4 and 5
 * (BackupMetadata: the parts put their values for the old one and take theirs from the new one).
 */
public class WorkspaceEvents extends EventRegistry {

	public final EventKey changed = new EventKey("onWorkspaceChanged");
	public final EventKey switched = new EventKey("onWorkspaceSwitched");
	/** A workspace (the Workspace) is being deleted: the parts delete their files of it. */
	public final EventKey workspaceDeleting = new EventKey("onWorkspaceDeleting");
	/** A workspace's title changed, with the loader (GeocodeQuery). */
	public final EventKey titleChanged = new EventKey("onWorkspaceTitleChanged");

	@Override
	public void registerEvents() {
		register(new EventKey[] { changed, switched, workspaceDeleting, titleChanged });
	}
}

package app.landmarks;

/**
 * A part of the app that has data to back up. A backup asks each contributor once for the
 * app-wide entries, then once per workspace for that workspace's, to be stored under root
 * ("workspaces/<uuid>-<6 letters>/").
 */
public abstract class BackupContributor {

    public abstract void contribute(ItemTree tree);

    public abstract void contributeWorkspace(ItemTree tree, Workspace workspace, String root);
}

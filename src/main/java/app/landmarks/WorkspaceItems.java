package app.landmarks;

import java.util.zip.Deflater;

/**
 * The backup group of a workspace: its name over the files of its data folder, stored under root.
 */
public final class WorkspaceItems {

    private WorkspaceItems() {
    }

    public static ItemGroup createGroup(Workspace workspace, String root) {
        return ItemGroup.create(workspace.getName()).add(ItemSection.create(null).setOrder(0)
                .add(BackupEntry.createFileSet("data", root, workspace.getFolder(), 0.5, Deflater.DEFAULT_COMPRESSION)));
    }
}

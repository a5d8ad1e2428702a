package app.landmarks;

import java.io.File;
import java.util.ArrayList;
import java.util.zip.Deflater;

/**
 * The first contributor of a backup: each folder that a part of the app added
 * (BackupModule.addExtraPath), in the "Other" group; once all have contributed, contributeRest adds
 * there what no entry holds of the app folder. It has nothing per workspace.
 */
public class InitialSource extends BackupContributor {

	private final ArrayList extraPaths;

	public InitialSource(ArrayList extraPaths) {
		this.extraPaths = extraPaths;
	}

	@Override
	public void contribute(ItemTree tree) {
		final ItemSection section = ItemSection.create(null);
		for (Object path : extraPaths) {
			final StorageFolder folder = new StorageFolder((String) path);
			section.add(BackupEntry.create(folder.getName(), folder, 0.5, Deflater.DEFAULT_COMPRESSION));
		}
		if (!extraPaths.isEmpty()) {
			tree.add(BackupRunner.newRootGroup().add(section));
		}
	}

	/** After every contributor: what no entry holds of the app folder (backups aside), in the "Other" group. */
	public static void contributeRest(ItemTree tree) {
		final ItemSection section = ItemSection.create(null);
		addRest(tree, section, new StorageFolder(AppServices.storage.getFolder(true)), "");
		if (!section.getEntries().isEmpty()) {
			tree.add(BackupRunner.newRootGroup().add(section));
		}
	}

	/** The folder whole when no entry reaches into it, else its files unless a file set holds them, then each subfolder. */
	private static void addRest(ItemTree tree, ItemSection section, StorageFolder folder, String root) {
		if (folder.getPath().equals(AppServices.storage.getBackupPath())) {
			return;
		}
		boolean reached = false, filesHeld = false;
		for (BackupEntry e : tree.getEntries()) {
			final String path = e.getSummary().getPath();
			if (!e.isFileSet() && folder.getPath().startsWith(path)) {
				return;
			}
			reached |= path.startsWith(folder.getPath());
			filesHeld |= e.isFileSet() && path.equals(folder.getPath());
		}
		if (!reached) {
			section.add(BackupEntry.create(folder.getName(), root, folder, 0.5, Deflater.DEFAULT_COMPRESSION));
			return;
		}
		if (!filesHeld) {
			section.add(BackupEntry.createFileSet(folder.getName(), root, folder, 0.5, Deflater.DEFAULT_COMPRESSION));
		}
		for (File f : folder.getFiles()) {
			if (f.isDirectory()) {
				addRest(tree, section, new StorageFolder(f), root + folder.getName() + "/");
			}
		}
	}

	@Override
	public void contributeWorkspace(ItemTree tree, Workspace workspace, String root) {
	}
}

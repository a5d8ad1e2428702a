package app.landmarks;

import java.util.ArrayList;
import java.util.zip.Deflater;

/**
 * The first contributor of a backup: each folder that a part of the app added
 * (BackupModule.addExtraPath), in the "Other" group. The app folder's files are the default
 * workspace's data (its folder is the app folder), so they are not taken twice. It has nothing per workspace.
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

	@Override
	public void contributeWorkspace(ItemTree tree, Workspace workspace, String root) {
	}
}

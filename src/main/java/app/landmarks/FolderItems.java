package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * A folder put on the explorer's clipboard by Copy (create) or Cut (createCompact, the folder is to
 * be moved).
 */
public final class FolderItems {

	private FolderItems() {
	}

	public static ActionEntry create(String name, Drawable icon, StorageFolder folder) {
		return new ActionEntry(name, icon, folder, null, false);
	}

	public static ActionEntry createCompact(String name, Drawable icon, StorageFolder folder) {
		return MenuEntryFactory.create(name, icon, folder, null);
	}
}

package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * A folder put in the explorer's selection by Copy (create) or Cut (createCompact, the folder is to
 * be moved).
 */
public class FolderItems {

	private final String name;
	private final Drawable icon;
	private final StorageFolder folder;
	private final boolean compact;

	private FolderItems(String name, Drawable icon, StorageFolder folder, boolean compact) {
		this.name = name;
		this.icon = icon;
		this.folder = folder;
		this.compact = compact;
	}

	public static FolderItems create(String name, Drawable icon, StorageFolder folder) {
		return new FolderItems(name, icon, folder, false);
	}

	public static FolderItems createCompact(String name, Drawable icon, StorageFolder folder) {
		return new FolderItems(name, icon, folder, true);
	}

	public String getName() {
		return name;
	}

	public Drawable getIcon() {
		return icon;
	}

	public StorageFolder getFolder() {
		return folder;
	}

	/** Cut rather than copied. */
	public boolean isCompact() {
		return compact;
	}
}

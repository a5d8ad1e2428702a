package app.landmarks;

/**
 * Hears of the taps on a provider's folder rows (FolderRow): which folder is chosen, and which one
 * is the place shown.
 */
public interface NodeSelectionListener {

	void onSelect(FolderRow folder);

	boolean isActive(FolderRow folder);
}

package app.landmarks;

/**
 * The number of badges to show.
 */
public class BadgeCount {
	private final ToggleMenuItem info;
	private final int count;
	
	public BadgeCount(ToggleMenuItem info, int count) {
		this.info = info;
		this.count = count;
	}
	
	/**
	 * Reports 0 while the toggle is unchecked, whatever count was given.
	 */
	public int getVisibleCount() {
		return info.isChecked() ? count : 0;
	}
}

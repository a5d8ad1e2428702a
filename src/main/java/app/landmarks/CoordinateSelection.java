package app.landmarks;

/**
 * The coordinate formats chosen in turn (AppServices.selection): the current one and the one
 * before it, which the search offers first in its quick list.
 */
public class CoordinateSelection {

	private SelectionEntry current = new SelectionEntry(null);
	private SelectionEntry previous;

	/** Never null; its key is null while no format was chosen. */
	public SelectionEntry getCurrent() {
		return current;
	}

	/** The choice before the current one, null if there was none. */
	public SelectionEntry getPrevious() {
		return previous;
	}

	/** Makes the format with this key current; the current one becomes the previous one. */
	public void select(String key) {
		if (!StringUtils.areEqual(key, current.getKey())) {
			if (current.getKey() != null) {
				previous = current;
			}
			current = new SelectionEntry(key);
		}
	}
}

package app.landmarks;

/**
 * A place an explorer page shows (a folder, the list of backups, ...): its title and subtitle,
 * its path, and whether it can be shown at all (getDescription tells why not).
 */
public abstract class Place {

	public abstract CharSequence getTitle();

	/** The line under the title: the place's label by default. */
	public CharSequence getSubtitle() {
		return getLabel();
	}

	public CharSequence getPath() {
		return null;
	}

	public boolean isFolder() {
		return false;
	}

	public boolean isRoot() {
		return false;
	}

	public boolean isValid() {
		return true;
	}

	/** A place that stands for nothing yet. */
	public boolean isEmpty() {
		return false;
	}

	/** Why the place cannot be shown. */
	public CharSequence getDescription() {
		return null;
	}

	/** The place's own name, shown under the title. */
	public CharSequence getLabel() {
		return null;
	}

	/** What the place shows, when it is of the type; else null. */
	public <T> T get(Class<T> type) {
		return null;
	}

	/** Whether the user may go from it to other places. */
	public boolean isNavigable() {
		return true;
	}

	public boolean isSelectable() {
		return false;
	}

	public boolean isReadOnly() {
		return true;
	}

	public boolean hasParent() {
		return getParent() != null;
	}

	/** The place one up, null at the top. */
	public Place getParent() {
		return null;
	}
}

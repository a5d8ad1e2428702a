package app.landmarks;

/**
 * A place an explorer page shows (a folder, the list of backups, ...): its title and subtitle,
 * its path, and whether it can be shown at all (getDescription tells why not).
 */
public abstract class Place {

	public abstract CharSequence getTitle();

	public CharSequence getSubtitle() {
		return null;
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
}

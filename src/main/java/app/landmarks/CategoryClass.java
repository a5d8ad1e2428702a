package app.landmarks;

/**
 * The class of a public waypoint's category code (ldks_cat); one instance per code, from
 * CategoryFactory.
 */
public final class CategoryClass {
	final int category;

	CategoryClass(int category) {
		this.category = category;
	}

	/** The category code. */
	public int getId() {
		return category;
	}
}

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

	/** The category's icon: the waypoint cell, shown in getColor. */
	public android.graphics.drawable.Drawable getImage() {
		return ResourceDrawables.getDrawable(DrawableIds.landmarks_explorer_cell_waypoint_36);
	}

	/** A colour of its own for each code (hue steps of 37 degrees). */
	public int getColor() {
		return android.graphics.Color.HSVToColor(new float[] { (category * 37) % 360, 0.7f, 0.85f });
	}
}

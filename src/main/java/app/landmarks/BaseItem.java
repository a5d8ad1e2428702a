package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * An item of a MenuSection: its id, title, description and icon; onSelect runs on a tap of a
 * selectable item, hasMenu on a long press (true when it showed a menu).
 */
public abstract class BaseItem {

	private final int id;
	private final CharSequence title;
	private final CharSequence description;
	private final Drawable drawable;

	public BaseItem(int id, CharSequence title, CharSequence description, Drawable drawable) {
		this.id = id;
		this.title = title;
		this.description = description;
		this.drawable = drawable;
	}

	public int getId() {
		return id;
	}

	public CharSequence getTitle() {
		return title;
	}

	public CharSequence getDescription() {
		return description;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public boolean isSelectable() {
		return false;
	}

	public void onSelect() {
	}

	public boolean hasMenu() {
		return false;
	}
}

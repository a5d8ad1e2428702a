package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * An entry of the search dialog's lists: a SearchItem under a String id, with its title, an
 * optional summary, icon and input hint. An entry without an item cannot be selected.
 */
public class SearchMenuEntry {

	private final String id;
	private final CharSequence title;
	private final CharSequence summary;
	private final CharSequence hint;
	private final SearchItem item;
	private Drawable icon;

	private SearchMenuEntry(String id, CharSequence title, CharSequence summary, Drawable icon, CharSequence hint, SearchItem item) {
		this.id = id;
		this.title = title;
		this.summary = summary;
		this.icon = icon;
		this.hint = hint;
		this.item = item;
	}

	/** tag is free for the caller and not kept. */
	public static SearchMenuEntry create(String id, CharSequence title, CharSequence summary, Drawable icon, CharSequence hint,
			Object tag, SearchItem item) {
		return new SearchMenuEntry(id, title, summary, icon, hint, item);
	}

	public SearchMenuEntry withIcon(int iconId) {
		icon = ResourceDrawables.getDrawable(iconId);
		return this;
	}

	public String getId() {
		return id;
	}

	public CharSequence getTitle() {
		return title;
	}

	public CharSequence getSummary() {
		return summary;
	}

	public Drawable getIcon() {
		return icon;
	}

	public CharSequence getHint() {
		return hint;
	}

	public SearchItem getItem() {
		return item;
	}

	public boolean isSelectable() {
		return item != null;
	}
}

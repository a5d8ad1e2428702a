package app.landmarks;

/**
 * A list menu item that can be chosen, with a line that describes it.
 */
public class SelectableItem extends MenuItem {

	private final CharSequence description;

	public SelectableItem(int id, CharSequence title, CharSequence description) {
		super(id, title);
		this.description = description;
	}

	public CharSequence getDescription() {
		return description;
	}
}

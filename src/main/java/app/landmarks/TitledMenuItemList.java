package app.landmarks;

import java.util.ArrayList;

/**
 * A section of the search dialog's entries, under a title.
 */
public class TitledMenuItemList extends ArrayList<SearchMenuEntry> {

	private final CharSequence title;

	public TitledMenuItemList(CharSequence title) {
		this.title = title;
	}

	public CharSequence getTitle() {
		return title;
	}
}

package app.landmarks;

import java.util.ArrayList;

/**
 * The landmark items chosen for the map, in the order they were added.
 */
public class FolderList extends ArrayList<Object> {

	/** Tells the chooser of each online item on the list, in order, until it answers false. */
	public void visit(ItemChooser chooser) {
		for (Object item : new ArrayList<>(this)) {
			if (item instanceof LdksTarget && !chooser.onItemChosen((LdksTarget) item)) {
				return;
			}
		}
	}
}

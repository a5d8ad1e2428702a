package app.landmarks;

/**
 * Visits the items chosen for the map (FolderList.visit); false stops the visit.
 */
public interface ItemChooser {

	boolean onItemChosen(LdksTarget target);
}

package app.landmarks;

import java.util.ArrayList;

/**
 * The landmark items chosen for the map, in the order they were added.
 */
public class FolderList extends ArrayList<Object> {
}

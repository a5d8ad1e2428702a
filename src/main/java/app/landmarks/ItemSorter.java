package app.landmarks;

import java.util.Comparator;

/**
 * The order of a list's items.
 */
public interface ItemSorter extends Comparator<Object> {
}

package app.landmarks;

/**
 * A collection (an online folder) offered as a target: its key, its titles, and the object it
 * stands for.
 */
public interface CollectionEntry {
	Object getKey();

	CharSequence getTitle();

	CharSequence getSubtitle();

	Object getAs(Class type);
}

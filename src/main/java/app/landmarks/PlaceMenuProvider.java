package app.landmarks;

/**
 * One of an explorer page's places that offers sections of items (the bookmarks) rather than, or
 * beside, a place of its own: its sections show at the page's top places, higher priority first.
 */
public interface PlaceMenuProvider {

	int getPriority();

	/** The provider's own place, null when it has none. */
	Place getRootPlace();

	/** The provider's sections, null when it has none to show. */
	MenuSection[] buildMenuItems(MenuEnvironment env);
}

package app.landmarks;

/**
 * A part drawn over the map (a menu, a button): show puts it up, release lets go of what it holds.
 */
public interface Overlay {

	default void show() {
	}

	default void release() {
	}
}

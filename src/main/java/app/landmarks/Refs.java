package app.landmarks;

/**
 * Releases held parts: item = Refs.release(item) destroys a Detachable and leaves null behind.
 */
public final class Refs {

	private Refs() {
	}

	/** Destroys the item if it is a Detachable, unregisters it if a Lifecycle; always returns null. */
	public static <T> T release(Object item) {
		if (item instanceof Detachable) {
			((Detachable) item).destroy();
		} else if (item instanceof Lifecycle) {
			((Lifecycle) item).unregister();
		}
		return null;
	}
}

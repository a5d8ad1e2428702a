package app.landmarks;

/**
 * A part that holds a resource (a listener, a sensor, a registration) until destroy lets it go.
 * Refs.release destroys one. Parts that remove listeners name it unregister.
 */
public interface Detachable extends Lifecycle {

	default void destroy() {
		unregister();
	}
}

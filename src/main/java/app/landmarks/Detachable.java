package app.landmarks;

/**
 * A part that holds a resource (a listener, a sensor, a registration) until destroy lets it go.
 * Refs.release destroys one.
 */
public interface Detachable {

	void destroy();
}

package app.landmarks;

/**
 * Something that starts its work when told to, such as the core loader when the loader view is
 * first drawn.
 */
public interface Launchable {

	void launch();
}

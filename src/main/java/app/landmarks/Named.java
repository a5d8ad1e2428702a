package app.landmarks;

/**
 * Something with a name to show.
 */
public interface Named {

	String getName();
}

package app.landmarks;

/**
 * A part that adds its listeners to the events it serves when register is called.
 */
public interface Attachable {

	void register();
}

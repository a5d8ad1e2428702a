package app.landmarks;

/**
 * An object that several parts keep (a landmark that lists and alerts show): after a change made
 * elsewhere, update brings it up to date.
 */
public interface SharedObject {

	void update();
}

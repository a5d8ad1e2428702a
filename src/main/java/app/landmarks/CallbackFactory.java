package app.landmarks;

/**
 * Makes the MoveListener of each item that a move takes.
 */
public interface CallbackFactory {

	MoveListener create(Object item);
}

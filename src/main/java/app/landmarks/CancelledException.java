package app.landmarks;

/** Thrown when the user cancels an action on its way; the caller ends quietly. */
public class CancelledException extends RuntimeException {
}

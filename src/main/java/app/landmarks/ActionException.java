package app.landmarks;

/**
 * A user action that could not be carried out.
 */
public class ActionException extends Exception {
}

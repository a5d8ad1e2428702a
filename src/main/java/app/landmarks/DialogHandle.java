package app.landmarks;

/**
 * A control inside a dialog that reports to a CheckedChangeListener.
 */
public interface DialogHandle {
}

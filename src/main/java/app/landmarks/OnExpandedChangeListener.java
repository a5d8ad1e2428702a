/*
 * Callback told the new state when an expandable entry's flag changes.
 */
package app.landmarks;

public interface OnExpandedChangeListener {
    void onExpandedChanged(boolean expanded);
}

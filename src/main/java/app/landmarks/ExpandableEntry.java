/*
 * Menu entry with an expanded flag, starting expanded, that tells one optional listener when the
 * flag changes.
 */
package app.landmarks;

public class ExpandableEntry extends MenuEntry {

    private boolean expanded = true;
    private OnExpandedChangeListener listener = null;

    public ExpandableEntry() {
    }

    public ExpandableEntry(int order) {
        super(order);
    }

    public ExpandableEntry(CharSequence title) {
        super(title);
    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public ExpandableEntry setListener(OnExpandedChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public ExpandableEntry setExpanded(boolean expanded) {
        // Only a real change stores the flag and calls the listener, so setting the same value
        // twice notifies nothing.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            OnExpandedChangeListener listener = this.listener;
            if (listener != null) {
                listener.onExpandedChanged(expanded);
            }
        }
        return this;
    }

}

/*
 * Pairs a label with a one-based value built from a zero-based position. For example, position 2
 * gives value 3, and toString prints "#2-label" again.
 */
package app.landmarks;

public class Index {

    public final int value;
    public final String label;

    public static int toPrevious(int position) {
        return position - 1;
    }

    public Index(int position, String label) {
        // position is zero-based
        this.value = position + 1;
        this.label = label;
    }

    @Override
    public String toString() {
        return "#" + (value - 1) + "-" + label;
    }
}

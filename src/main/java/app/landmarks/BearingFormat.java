package app.landmarks;

/**
 * A way of showing bearings, as the display settings list it.
 */
public abstract class BearingFormat {

    /** The entry of the settings list. */
    public abstract CharSequence getLabel();

    /** The unit written after a value. */
    public abstract String getValueUnit();

    /** The unit with its size spelled out; the value unit unless a variant says more. */
    public String getLongUnit() {
        return getValueUnit();
    }

    /** The format to use where this one does not fit; itself unless a variant says otherwise. */
    public BearingFormat getFallbackFormat() {
        return this;
    }
}

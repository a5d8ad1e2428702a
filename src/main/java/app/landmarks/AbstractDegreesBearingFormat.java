/*
 * Labels bearing values with the degree sign and the minute prime.
 */
package app.landmarks;

/**
 * Degrees and minutes.
 */
public abstract class AbstractDegreesBearingFormat extends BearingFormat {

    @Override
    public String getValueUnit() {
        return "\u00B0\u2032";
    }
}

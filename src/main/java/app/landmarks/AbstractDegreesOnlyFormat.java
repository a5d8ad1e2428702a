/*
 * Labels bearing values with the degree sign alone, with no minutes.
 */
package app.landmarks;

/**
 * Whole degrees.
 */
public abstract class AbstractDegreesOnlyFormat extends BearingFormat {

    @Override
    public String getValueUnit() {
        return "\u00B0";
    }
}

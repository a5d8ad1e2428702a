/*
 * Labels bearings in mils; the long unit shows 6300, which tells this format from the other mil
 * circles.
 */
package app.landmarks;

/**
 * Mils, 6300 to the circle (streck).
 */
public abstract class AbstractMilsBearingWideFormat extends BearingFormat {

    @Override
    public String getValueUnit() {
        return "mil";
    }

    @Override
    public String getLongUnit() {
        return "mil (6300)";
    }
}

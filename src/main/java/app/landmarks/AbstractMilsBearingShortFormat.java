/*
 * Labels bearings in mils; the long unit shows 6000, which tells this format from the other mil
 * circles.
 */
package app.landmarks;

/**
 * Mils, 6000 to the circle.
 */
public abstract class AbstractMilsBearingShortFormat extends BearingFormat {

    @Override
    public String getValueUnit() {
        return "mil";
    }

    @Override
    public String getLongUnit() {
        return "mil (6000)";
    }
}

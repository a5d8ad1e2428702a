/*
 * Labels bearings in mils; the long unit shows 6400, which tells this format from the other mil
 * circles.
 */
package app.landmarks;

/**
 * Mils, 6400 to the circle (NATO).
 */
public abstract class AbstractMilsBearingFormat extends BearingFormat {

    @Override
    public String getValueUnit() {
        return "mil";
    }

    @Override
    public String getLongUnit() {
        return "mil (6400)";
    }
}

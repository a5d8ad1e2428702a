package app.landmarks;

/**
 * Milliradians, 2000 pi (about 6283) to the circle.
 */
public abstract class AbstractMilsBearingLongFormat extends BearingFormat {

    @Override
    public String getValueUnit() {
        return "mrad";
    }

    @Override
    public String getLongUnit() {
        return "mrad (6283)";
    }
}

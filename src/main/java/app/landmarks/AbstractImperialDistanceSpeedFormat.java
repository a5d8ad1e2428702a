package app.landmarks;

/**
 * Feet, and miles with one decimal from a tenth of a mile on; speeds in miles per hour.
 */
public abstract class AbstractImperialDistanceSpeedFormat extends DistanceFormat {

    private static final double MILE = 1609.344;

    @Override
    protected double getValueSize() {
        return 0.3048;
    }

    @Override
    protected double getLongSize() {
        return MILE;
    }

    @Override
    protected double getLongThreshold() {
        return MILE / 10.0;
    }

    @Override
    protected double getSpeedSize() {
        return MILE / 3600.0;
    }
}

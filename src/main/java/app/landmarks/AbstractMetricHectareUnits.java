/*
 * Lists four metric area steps from smallest to largest, with sizes in square metres.
 */
package app.landmarks;

/**
 * Square metres, ares, hectares and square kilometres.
 */
public abstract class AbstractMetricHectareUnits extends AreaUnits {

    @Override
    public abstract String getAreaUnit();

    @Override
    public abstract String getSecondaryUnit();

    @Override
    protected double[] getSizes() {
        return new double[] {1.0, 100.0, 1.0e4, 1.0e6};
    }

    @Override
    protected String[] getUnits() {
        // The secondary name labels the 10,000 square metre step, and it stays unsquared like the
        // are.
        return new String[] {getShortUnit() + SQUARED, getAreaUnit(), getSecondaryUnit(), getLongUnit() + SQUARED};
    }
}

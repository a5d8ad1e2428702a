/*
 * Lists three metric area steps from smallest to largest, with sizes in square metres matching
 * names by index.
 */
package app.landmarks;

/**
 * Square metres, ares and square kilometres.
 */
public abstract class AbstractMetricAreaUnits extends AreaUnits {

    @Override
    public abstract String getAreaUnit();

    @Override
    protected double[] getSizes() {
        // One are is 100 square metres.
        return new double[] {1.0, 100.0, 1.0e6};
    }

    @Override
    protected String[] getUnits() {
        return new String[] {getShortUnit() + SQUARED, getAreaUnit(), getLongUnit() + SQUARED};
    }
}

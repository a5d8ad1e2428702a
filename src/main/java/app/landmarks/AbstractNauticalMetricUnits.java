/*
 * Lists two area steps, square metre and square nautical mile; the size 1.0 shows that sizes are
 * in square metres.
 */
package app.landmarks;

/**
 * Square metres and square nautical miles.
 */
public abstract class AbstractNauticalMetricUnits extends AreaUnits {

    @Override
    protected double[] getSizes() {
        return new double[] {1.0, SQUARE_NAUTICAL_MILE};
    }

    @Override
    protected String[] getUnits() {
        return new String[] {getShortUnit() + SQUARED, getLongUnit() + SQUARED};
    }
}

/*
 * Lists two metric area steps, square metre and square kilometre, and each size matches its
 * squared name by index.
 */
package app.landmarks;

/**
 * Square metres and square kilometres.
 */
public abstract class AbstractMetricSquareUnits extends AreaUnits {

    @Override
    protected double[] getSizes() {
        return new double[] {1.0, 1.0e6};
    }

    @Override
    protected String[] getUnits() {
        return new String[] {getShortUnit() + SQUARED, getLongUnit() + SQUARED};
    }
}

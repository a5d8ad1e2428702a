/*
 * Lists two area steps, square foot and square nautical mile, and each size matches its squared
 * name by index.
 */
package app.landmarks;

/**
 * Square feet and square nautical miles.
 */
public abstract class AbstractNauticalAreaUnits extends AreaUnits {

    @Override
    protected double[] getSizes() {
        return new double[] {SQUARE_FOOT, SQUARE_NAUTICAL_MILE};
    }

    @Override
    protected String[] getUnits() {
        return new String[] {getShortUnit() + SQUARED, getLongUnit() + SQUARED};
    }
}

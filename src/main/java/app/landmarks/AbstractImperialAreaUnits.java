/*
 * Lists three imperial area steps from smallest to largest, and each size pairs with the name at
 * its index.
 */
package app.landmarks;

/**
 * Square feet, acres and square miles.
 */
public abstract class AbstractImperialAreaUnits extends AreaUnits {

    @Override
    public abstract String getAreaUnit();

    @Override
    protected double[] getSizes() {
        return new double[] {SQUARE_FOOT, ACRE, SQUARE_MILE};
    }

    @Override
    protected String[] getUnits() {
        // The acre takes no squared suffix.
        return new String[] {getShortUnit() + SQUARED, getAreaUnit(), getLongUnit() + SQUARED};
    }
}

/*
 * Lists four imperial area steps from smallest to largest, and each size pairs with the name at
 * its index.
 */
package app.landmarks;

/**
 * Square feet, square yards, acres and square miles.
 */
public abstract class AbstractImperialYardAreaUnits extends AreaUnits {

    @Override
    public abstract String getAreaUnit();

    @Override
    public abstract String getSecondaryUnit();

    @Override
    protected double[] getSizes() {
        return new double[] {SQUARE_FOOT, SQUARE_YARD, ACRE, SQUARE_MILE};
    }

    @Override
    protected String[] getUnits() {
        // Acres stand bare, while foot, yard and mile take the squared suffix.
        return new String[] {getShortUnit() + SQUARED, getSecondaryUnit() + SQUARED, getAreaUnit(), getLongUnit() + SQUARED};
    }
}

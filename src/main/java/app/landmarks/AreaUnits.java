package app.landmarks;

import java.util.Locale;

/**
 * A set of units for areas, as the display settings list it. An area is written in the largest of
 * the variant's units that holds at least one.
 */
public abstract class AreaUnits {

    /** Square metres in a square foot, yard, statute mile and nautical mile, and in an acre. */
    protected static final double SQUARE_FOOT = 0.09290304, SQUARE_YARD = 0.83612736,
            SQUARE_MILE = 2589988.110336, SQUARE_NAUTICAL_MILE = 1852.0 * 1852.0, ACRE = 4046.8564224;
    protected static final String SQUARED = "\u00B2";

    /** The entry of the settings list. */
    public abstract CharSequence getLabel();

    /** The length unit of the small squares (m, ft). */
    public abstract String getShortUnit();

    /** The length unit of the large squares (km, mi, NM). */
    public abstract String getLongUnit();

    /** A unit of area of its own (are, acre), or null. */
    public String getAreaUnit() {
        return null;
    }

    /** A further unit (hectare, yard), or null. */
    public String getSecondaryUnit() {
        return null;
    }

    /** Square metres in each unit, smallest first. */
    protected abstract double[] getSizes();

    /** The text of each unit, in the order of getSizes. */
    protected abstract String[] getUnits();

    /** The area with two decimals below 10 units, one below 100 and none above. */
    public String formatArea(double squareMetres) {
        final int unit = unitFor(squareMetres);
        final double value = Math.abs(squareMetres / getSizes()[unit]);
        return format(squareMetres, unit, value < 10 ? 2 : value < 100 ? 1 : 0);
    }

    public String formatAreaWithDecimals(double squareMetres, int decimals) {
        return format(squareMetres, unitFor(squareMetres), decimals);
    }

    private int unitFor(double squareMetres) {
        final double[] sizes = getSizes();
        int unit = 0;
        while (unit + 1 < sizes.length && Math.abs(squareMetres) >= sizes[unit + 1]) unit++;
        return unit;
    }

    private String format(double squareMetres, int unit, int decimals) {
        return String.format(Locale.getDefault(), "%." + decimals + "f %s", squareMetres / getSizes()[unit], getUnits()[unit]);
    }
}

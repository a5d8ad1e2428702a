package app.landmarks;

/**
 * Degrees east or west of north or south (N 45\u00B0 E).
 */
public abstract class AbstractDegreesQuadrantsFormat extends BearingFormat {

    @Override
    public String getValueUnit() {
        return "\u00B0";
    }
}

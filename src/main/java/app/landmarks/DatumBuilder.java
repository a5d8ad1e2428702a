package app.landmarks;

/**
 * Collects a datum's ellipsoid and TOWGS84 parameters and builds the Datum.
 */
public class DatumBuilder {

    private final String code;
    private final String name;
    private Ellipsoid ellipsoid = Datums.WGS84.getEllipsoid();
    private double[] toWgs84;

    /** @param code the datum's code, "EPSG:NONE" for a user-defined one. */
    public DatumBuilder(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public DatumBuilder setEllipsoid(Ellipsoid ellipsoid) {
        this.ellipsoid = ellipsoid;
        return this;
    }

    /** @param params dX, dY, dZ, rX, rY, rZ, scale as Datum takes them; null for none. */
    public DatumBuilder setToWgs84(double[] params) {
        this.toWgs84 = params;
        return this;
    }

    public String getCode() {
        return code;
    }

    public Datum build() {
        return new Datum(name, ellipsoid, toWgs84);
    }
}

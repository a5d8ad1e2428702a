package app.landmarks;

/**
 * The geodetic datums known by EPSG code, each with its ellipsoid and shift to WGS84.
 */
public final class DatumRegistry {

    private static final DatumRegistry INSTANCE = new DatumRegistry();

    private DatumRegistry() {
    }

    public static DatumRegistry getInstance() {
        return INSTANCE;
    }

    /** The datum of the code, or null when it is not known. */
    public DatumBuilder find(String code) {
        switch (code) {
            case "EPSG:6326": return of(code, Datums.WGS84);
            case "EPSG:6230": return of(code, Datums.ED50);
            case "EPSG:6267": return of(code, Datums.NAD27);
            case "EPSG:6258":
                return new DatumBuilder(code, "European Terrestrial Reference System 1989").setEllipsoid(Ellipsoids.fromCode("EPSG:7019"));
            case "EPSG:6269":
                return new DatumBuilder(code, "North American Datum 1983").setEllipsoid(Ellipsoids.fromCode("EPSG:7019"));
            default: return null;
        }
    }

    private static DatumBuilder of(String code, Datum datum) {
        return new DatumBuilder(code, datum.getName()).setEllipsoid(datum.getEllipsoid()).setToWgs84(datum.getTransformParameters());
    }
}

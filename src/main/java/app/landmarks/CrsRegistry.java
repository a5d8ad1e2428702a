package app.landmarks;

/**
 * Hands out the coordinate systems of map levels, from CrsFactory or ProjectionFactory, and records
 * each in the ProjectionRegistry for the level's ProjectedRaster.
 */
public final class CrsRegistry {

    private CrsRegistry() {
    }

    /** The system of a code ("EPSG:3857") or of a name that CrsFactory.define registered. */
    public static Crs getCrs(String code) {
        return register(CrsFactory.createCrs(code));
    }

    /** The system of an OGC WKT or proj4 definition, registered under name. */
    public static Crs getCrs(String name, String definition) {
        return register(CrsFactory.define(name, definition));
    }

    /**
     * A projection by method name (ProjectionFactory's names; none means the web-tile Mercator,
     * EPSG:1024) on the datum of the geographic system datumCode (none means WGS84).
     * @throws ProjectionException for an unknown method name.
     */
    public static RasterBuilder createRasterBuilder(String projectionName, String datumCode) {
        final Datum datum = datumCode != null ? CrsFactory.createCrs(datumCode).getDatum() : Datums.WGS84;
        final String method = projectionName != null ? projectionName : "EPSG:1024";
        final Projection2 projection = ProjectionFactory.createProjection(method, method, null, datum, new ProjectionDatum());
        if (projection == null) throw new ProjectionException("unknown projection '" + projectionName + "'");
        final RasterBuilder builder = new RasterBuilder((MapProjection) projection);
        register(builder);
        return builder;
    }

    private static Crs register(Crs crs) {
        ProjectionRegistry.getInstance().register(crs);
        return crs;
    }
}

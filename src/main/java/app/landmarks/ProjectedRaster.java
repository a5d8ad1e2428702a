package app.landmarks;

/**
 * A map level's projected system: the one CrsRegistry built last on this thread, with its
 * coordinates taken from the level's true origin (in the system's units).
 */
public class ProjectedRaster implements CrsTransform {

    private final String code;
    private final Datum datum;
    private final Ellipsoid ellipsoid;
    private final Crs base;
    private double originX = 0, originY = 0;

    /** @throws ProjectionException when no system was built on this thread. */
    public ProjectedRaster(String code, Datum datum, Ellipsoid ellipsoid, ProjectionRegistry registry) {
        this.code = code;
        this.datum = datum;
        this.ellipsoid = ellipsoid;
        this.base = registry.getCurrent();
        if (base == null) throw new ProjectionException("no projection to build the level on");
    }

    /**
     * Makes (x, y) the origin of the coordinates. A RasterBuilder took the same values as its
     * natural origin already, so over one they are not applied twice.
     */
    public void setOrigin(double x, double y) {
        if (base instanceof RasterBuilder) return;
        originX = x;
        originY = y;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public Datum getDatum() {
        return datum;
    }

    @Override
    public Ellipsoid getEllipsoid() {
        return ellipsoid;
    }

    @Override
    public AxisOrder getAxisOrder() {
        return base.getTransform().getAxisOrder();
    }

    @Override
    public GeoPoint toGeo(double x, double y, GeoPoint gp) {
        return base.getTransform().toGeo(x + originX, y + originY, gp);
    }

    @Override
    public ProjectedPoint fromLatLon(double lat, double lon, ProjectedPoint p) {
        base.fromLatLon(lat, lon, p);
        p.set(p.x - originX, p.y - originY);
        return p;
    }
}

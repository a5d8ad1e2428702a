package app.landmarks;

/**
 * A map level's projection given by its method name and datum rather than a code; its natural
 * origin is the level's true origin.
 */
public class RasterBuilder implements CrsTransform {

    private final MapProjection projection;

    RasterBuilder(MapProjection projection) {
        this.projection = projection;
    }

    /** Moves the projection's natural origin to (lon, lat) in degrees. */
    public void setOrigin(double lon, double lat) {
        projection.setOrigin(lon, lat);
    }

    @Override
    public AxisOrder getAxisOrder() {
        return projection.getAxisOrder();
    }

    @Override
    public Datum getDatum() {
        return projection.getDatum();
    }

    @Override
    public GeoPoint toGeo(double x, double y, GeoPoint gp) {
        return projection.toGeo(x, y, gp);
    }

    @Override
    public ProjectedPoint fromLatLon(double lat, double lon, ProjectedPoint p) {
        return projection.fromLatLon(lat, lon, p);
    }
}

/*
 * Wraps a base transform in a linear map for each axis. fromLatLon projects with the base and then
 * scales and shifts, and toGeo undoes the shift and scale before handing the values to the base.
 * Axis order, code and datum all come from the base.
 */
package app.landmarks;

/**
 * A system whose coordinates are those of a base system scaled and shifted:
 * u = x * scaleX + offsetX, v = y * scaleY + offsetY.
 */
public class RasterTransform implements CrsTransform {

    private final CrsTransform base;
    private final double scaleX, scaleY, offsetX, offsetY;

    public RasterTransform(Crs base, double scaleX, double scaleY, double offsetX, double offsetY) {
        this.base = base.getTransform();
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public static CrsTransform transform(Crs base, double scaleX, double scaleY, double offsetX, double offsetY) {
        return new RasterTransform(base, scaleX, scaleY, offsetX, offsetY);
    }

    @Override
    public AxisOrder getAxisOrder() {
        return base.getAxisOrder();
    }

    @Override
    public String getCode() {
        return base.getCode();
    }

    @Override
    public GeoPoint toGeo(double u, double v, GeoPoint gp) {
        // Inverse of the forward map: with scaleX 2 and offsetX 10, u 30 gives base x (30 - 10) /
        // 2 = 10.
        return base.toGeo((u - offsetX) / scaleX, (v - offsetY) / scaleY, gp);
    }

    @Override
    public Datum getDatum() {
        return base.getDatum();
    }

    @Override
    public ProjectedPoint fromLatLon(double lat, double lon, ProjectedPoint p) {
        base.fromLatLon(lat, lon, p);
        // Scales p in place after the base has filled it, so the caller's own object is the one
        // returned.
        p.set(p.x * scaleX + offsetX, p.y * scaleY + offsetY);
        return p;
    }
}

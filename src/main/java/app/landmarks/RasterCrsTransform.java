package app.landmarks;

/**
 * The system of a raster's pixel coordinates: the grid mapping gives the coordinates of a base
 * system, which takes them to WGS84.
 */
public class RasterCrsTransform extends RasterCrsTransformSimple {

    private final CrsTransform base;

    public RasterCrsTransform(String code, String name, GridMapping mapping, TileIndex imageSize, CrsTransform base) {
        super(code, name, mapping, imageSize);
        this.base = base;
    }

    @Override
    public AxisOrder getAxisOrder() {
        return base.getAxisOrder();
    }

    @Override
    public GeoPoint toGeo(double x, double y, GeoPoint gp) {
        final ProjectedPoint p = mapping.transform(x, y, new ProjectedPoint());
        return base.toGeo(p.x, p.y, gp);
    }
}

package app.landmarks;

/**
 * The system of a raster's pixel coordinates whose grid mapping gives the longitude and latitude
 * directly.
 */
public class RasterCrsTransformSimple implements CrsTransform {

    private final String code;
    protected final GridMapping mapping;
    private final TileIndex imageSize;

    /**
     * @param code      the system's code
     * @param name      its name, or null (not kept)
     * @param mapping   pixel to model coordinates
     * @param imageSize the width and height of the raster
     */
    public RasterCrsTransformSimple(String code, String name, GridMapping mapping, TileIndex imageSize) {
        this.code = code;
        this.mapping = mapping;
        this.imageSize = imageSize;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public AxisOrder getAxisOrder() {
        return AxisOrder.EAST_NORTH;
    }

    @Override
    public GeoPoint toGeo(double x, double y, GeoPoint gp) {
        final ProjectedPoint p = mapping.transform(x, y, new ProjectedPoint());
        gp.set(p.x, p.y);
        return gp;
    }
}

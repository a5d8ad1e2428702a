package app.landmarks;

/**
 * A painter of the DEM's heights over the view, in cells whose side the manager's density sets
 * (2 pixels at 0, very high, to 32 at 4, very low). Disposed, it gives its DEM handle back.
 */
public abstract class DemPainter extends ElevationGridPainter {

	protected final ElevationManager owner;
	protected final DemInstance dem;
	protected final MapController map;
	private final GeoPoint point = new GeoPoint(0, 0);

	public DemPainter(ElevationManager owner, DemInstance dem, MapController map, ElevationSourceItem item) {
		super(item);
		this.owner = owner;
		this.dem = dem;
		this.map = map;
	}

	@Override
	protected int getCellSize() {
		return 2 << owner.getVisualResolution();
	}

	@Override
	protected float valueAt(double lon, double lat) {
		point.lon = lon;
		point.lat = lat;
		return dem.getElevation(point);
	}

	@Override
	public void dispose() {
		dem.release();
	}
}

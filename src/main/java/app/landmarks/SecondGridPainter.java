package app.landmarks;

/**
 * A grid of longitudes and latitudes in whole seconds, its coordinates in seconds.
 */
public class SecondGridPainter extends GeoGridPainter {

	public SecondGridPainter(String name, MapController host, int color, GridDefinition definition, Crs crs, GeoBounds bounds) {
		super(name, host, color, definition, crs, bounds);
	}

	@Override
	protected int unitsPerDegree() {
		return 3600;
	}
}

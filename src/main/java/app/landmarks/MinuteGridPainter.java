package app.landmarks;

/**
 * A grid of longitudes and latitudes in whole minutes, its coordinates in minutes.
 */
public class MinuteGridPainter extends GeoGridPainter {

	public MinuteGridPainter(String name, MapController host, int color, GridDefinition definition, Crs crs, GeoBounds bounds) {
		super(name, host, color, definition, crs, bounds);
	}

	@Override
	protected int unitsPerDegree() {
		return 60;
	}
}

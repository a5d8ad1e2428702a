package app.landmarks;

/**
 * A box of longitudes (west to east) and latitudes (south to north), in degrees.
 */
public class GeoBounds {

	public double west;
	public double north;
	public double east;
	public double south;

	public GeoBounds() {
	}

	public GeoBounds(double west, double north, double east, double south) {
		this.west = west;
		this.north = north;
		this.east = east;
		this.south = south;
	}

	/** True when the two boxes overlap, even only along an edge. */
	public boolean intersects(GeoBounds other) {
		return west <= other.east && other.west <= east && south <= other.north && other.south <= north;
	}

	public boolean contains(double lon, double lat) {
		return lon >= west && lon <= east && lat >= south && lat <= north;
	}
}

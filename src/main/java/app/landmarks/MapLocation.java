package app.landmarks;

/**
 * A position on the map, in degrees, with an altitude in metres when one is known. The integer
 * getters give the app's stored scale (LatLon.toInternal).
 */
public class MapLocation extends GeoFix {
	private float altitude = Float.NaN;

	public MapLocation(double lon, double lat) {
		super(lon, lat);
	}

	public MapLocation(GeoPoint point) {
		super(point);
	}

	public int getLongitude() {
		return LatLon.toInternal(lon);
	}

	public int getLatitude() {
		return LatLon.toInternal(lat);
	}

	public boolean hasAltitude() {
		return !Float.isNaN(altitude);
	}

	public float getAltitude() {
		return altitude;
	}

	public void setAltitude(float altitude) {
		this.altitude = altitude;
	}
}

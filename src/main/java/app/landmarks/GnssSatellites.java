package app.landmarks;

import android.location.LocationManager;

/**
 * Makes the satellite listener of a location service.
 */
public final class GnssSatellites {

	private GnssSatellites() {
	}

	public static GnssListener create(LocationManager locationManager) {
		return new GnssListener(locationManager);
	}
}

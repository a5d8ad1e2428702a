package app.landmarks;

import android.location.Location;
import android.location.altitude.AltitudeConverter;
import android.os.Build;

/**
 * A position on the map, in degrees, with an altitude in metres when one is known. The integer
 * getters give the app's stored scale (LatLon.toInternal).
 */
public class MapLocation extends GeoFix {
	/** 1024 weeks: a GPS receiver's week number rolls over after them. */
	static final long GPS_WEEKS_ROLLOVER_MS = 1024L * 7 * 24 * 3600 * 1000;

	private float accuracy = Float.NaN;
	private float speed = Float.NaN;
	private float pressure = Float.NaN;
	private byte battery = -1;
	private byte[] satellites;
	private byte[] network;

	public MapLocation(double lon, double lat) {
		super(lon, lat);
	}

	public MapLocation(GeoPoint point) {
		super(point);
	}

	/** A position given in the stored integer scale (LatLon.toInternal): longitude, then latitude. */
	public static MapLocation create(int lon, int lat) {
		return new MapLocation(lon / 1e6, lat / 1e6);
	}

	/** A copy of the position and its altitude. */
	public MapLocation copy() {
		final MapLocation copy = new MapLocation(this);
		copy.setAltitude(getAltitude());
		return copy;
	}

	public int getLongitude() {
		return LatLon.toInternal(lon);
	}

	public int getLatitude() {
		return LatLon.toInternal(lat);
	}

	/**
	 * The receiver's time; with fixRollover, a time more than half a rollover period before the
	 * device clock is taken as one given 1024 weeks early (a receiver past its week rollover).
	 */
	public void setGpsTime(long time, boolean fixRollover) {
		if (fixRollover && System.currentTimeMillis() - time > GPS_WEEKS_ROLLOVER_MS / 2) {
			time += GPS_WEEKS_ROLLOVER_MS;
		}
		setTime(time);
	}

	/**
	 * Takes an altitude above the WGS84 ellipsoid and keeps the altitude above mean sea level
	 * (the platform's geoid model, API 34 on); where the model is not there the value is kept.
	 */
	public void setEllipsoidAltitude(float altitude) {
		setAltitude(altitude);
		if (Build.VERSION.SDK_INT >= 34) {
			try {
				final Location location = new Location("");
				location.setLatitude(lat);
				location.setLongitude(lon);
				location.setAltitude(altitude);
				new AltitudeConverter().addMslAltitudeToLocation(AppResources.getAppContext(), location);
				setAltitude((float) location.getMslAltitudeMeters());
			} catch (Throwable t) {
				Log.warning(this, t, "setEllipsoidAltitude");
			}
		}
	}

	public void setAccuracy(float accuracy) {
		this.accuracy = accuracy;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	/** The barometer's pressure in hPa. */
	public void setPressure(float pressure) {
		this.pressure = pressure;
	}

	/** The battery's charge in percent. */
	public void setBattery(byte battery) {
		this.battery = battery;
	}

	/** Satellites used in the fix, by constellation (GnssStatusInfo.getConstellations). */
	public void setSatellites(byte[] satellites) {
		this.satellites = satellites;
	}

	/** The cells' signal levels (NetworkRecorder.getNeighbors). */
	public void setNetwork(byte[] network) {
		this.network = network;
	}

	/** True when there is no position: a coordinate is NaN. */
	public boolean isEmpty() {
		return Double.isNaN(lon) || Double.isNaN(lat);
	}

	/** The geodesic distance in metres. */
	public double distanceTo(MapLocation other) {
		return GeodesicUtil.distance(this, other);
	}

	/** Whether two fixes differ in place or altitude; null differs from any fix but null. */
	public static boolean differs(MapLocation a, MapLocation b) {
		if (a == null || b == null) {
			return a != b;
		}
		return a.lon != b.lon || a.lat != b.lat || Float.compare(a.getAltitude(), b.getAltitude()) != 0;
	}
}

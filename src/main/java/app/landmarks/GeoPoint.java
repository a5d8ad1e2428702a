package app.landmarks;

/**
 * A geographic position in degrees, longitude first.
 */
public 
class GeoPoint 
{
/** Longitude in degrees, east positive. */
public double lon;

/** Latitude in degrees, north positive. */
public double lat;

public 
GeoPoint () {}

public 
GeoPoint (double lon, double lat) { this.set (lon, lat); }

/** Sets the position; the longitude comes first. */
public void
set (double lon, double lat)
	{
	this.lon = lon;
	this.lat = lat;
	}

/** Latitude and longitude in degrees: "48.858400, 2.294500". */
public String
toDegreeString ()
	{
	return (String.format (java.util.Locale.ROOT, "%.6f", lat) + StringUtils.COORDINATE_SEPARATOR
			+ String.format (java.util.Locale.ROOT, "%.6f", lon));
	}

} /*- End of GeoPoint -*/

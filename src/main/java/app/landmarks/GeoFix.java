package app.landmarks;

/**
 * A geographic fix: a <code>GeoPoint</code> handed between the parsers, the importers and the
 * location tools.
 */
public 
class GeoFix extends GeoPoint 
{
public 
GeoFix () {}

public 
GeoFix (double lon, double lat) { super (lon, lat); }

public 
GeoFix (GeoPoint gp) { super (gp.lon, gp.lat); }

/** An empty fix, to be filled by a transform. */
public static GeoFix
create () { return (new GeoFix ()); }

/** True for a longitude within -180..180 and a latitude within -90..90 (NaN is neither). */
public boolean
isValid () { return (lon >= -180.0 && lon <= 180.0 && lat >= -90.0 && lat <= 90.0); }

/** Altitude above mean sea level in metres, NaN when unknown. */
private float altitude = Float.NaN;

/** Time of the fix in milliseconds since 1970 (UTC), 0 when unknown. */
private long time;

/** Horizontal dilution of precision, NaN when unknown. */
private float hdop = Float.NaN;

public boolean hasAltitude () { return (!Float.isNaN (altitude)); }

public float getAltitude () { return (altitude); }

public void setAltitude (float altitude) { this.altitude = altitude; }

public boolean hasTime () { return (time != 0); }

public long getTime () { return (time); }

public void setTime (long time) { this.time = time; }

public boolean hasHdop () { return (!Float.isNaN (hdop)); }

public float getHdop () { return (hdop); }

public void setHdop (float hdop) { this.hdop = hdop; }

/**
 * The height of the geoid (mean sea level) above the WGS84 ellipsoid here, in metres: the
 * platform's geoid model (API 34 on); 0 where there is none.
 */
public float
geoidHeight ()
	{
	if (android.os.Build.VERSION.SDK_INT >= 34)
		{
		try
			{
			android.location.Location location = new android.location.Location ("");
			location.setLatitude (lat);
			location.setLongitude (lon);
			location.setAltitude (0.0);
			new android.location.altitude.AltitudeConverter ().addMslAltitudeToLocation (AppResources.getAppContext (), location);
			return ((float) -location.getMslAltitudeMeters ());
			}
		catch (Throwable t)
			{
			Log.warning (this, t, "geoidHeight");
			}
		}
	return (0f);
	}

public String latitudeString () { return (StringUtils.formatDecimal (lat, 8)); }

public String longitudeString () { return (StringUtils.formatDecimal (lon, 8)); }

public String altitudeString () { return (StringUtils.formatDecimal (altitude, ExportOptions.DECIMALS)); }

/** The altitude above the WGS84 ellipsoid (altitude plus geoid height). */
public String ellipsoidalAltitudeString () { return (StringUtils.formatDecimal (altitude + geoidHeight (), ExportOptions.DECIMALS)); }

public String hdopString () { return (StringUtils.formatDecimal (hdop, ExportOptions.DECIMALS)); }

} /*- End of GeoFix -*/

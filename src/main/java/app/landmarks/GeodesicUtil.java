package app.landmarks;

import net.sf.geographiclib.Geodesic;
import net.sf.geographiclib.GeodesicData;

/**
 * Geodesic distances and destinations on the WGS84 ellipsoid (GeographicLib).
 */
public 
class GeodesicUtil 
{
/** The geodesic distance in metres between two points. */
public static double
distance (GeoPoint gp1, GeoPoint gp2)
	{
	return (Geodesic.WGS84.Inverse (gp1.lat, gp1.lon, gp2.lat, gp2.lon).s12);
	}

/** The point reached from <code>gp</code> after <code>dist</code> metres on azimuth <code>az</code> degrees. */
public static GeodesicPoint
destination (GeoPoint gp, double dist, double az)
	{
	GeodesicData d = Geodesic.WGS84.Direct (gp.lat, gp.lon, az, dist);
	GeodesicPoint ret = new GeodesicPoint ();
	ret.set (d.lon2, d.lat2);
	return (ret);
	}

} /*- End of GeodesicUtil -*/

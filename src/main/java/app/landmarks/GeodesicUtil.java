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

/**
 * The ground distance in metres that <code>step</code> units of <code>crs</code> span eastwards at
 * <code>gp</code>, such as the size of a pixel of a tile level; NaN where the system does not reach.
 */
public static double
distanceTo (Crs crs, GeoPoint gp, double step)
	{
	ProjectedPoint p = crs.fromLatLon (gp.lat, gp.lon, new ProjectedPoint ());
	LatLon next = crs.toLatLon (p.x + step, p.y, new LatLon ());
	return (distance (gp, next));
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

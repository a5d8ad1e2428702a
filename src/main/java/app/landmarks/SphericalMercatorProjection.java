package app.landmarks;

import static java.lang.Math.*;

/**
 * Spherical Mercator projection. Uses the semi-major axis as spherical radius.
 */
public 
class SphericalMercatorProjection extends CylindricalProjection 
  implements MercatorProjectionMarker
{
public 
SphericalMercatorProjection (String name, String ident, Datum datum, ProjectionDatum pdatum)
	{
	super (name, ident, datum, pdatum);
	}
	
@Override
public String typeName () { return ("MERCATOR_SPHERICAL"); }

@Override
public boolean isEllipsoidal () { return (false); }

@Override
public double 			  
convergence (GeoPoint gp) { return (0.0); }	
	
@Override
public double 
distance (GeoPoint gp1, GeoPoint gp2) { return (GeodesicUtil.distance (gp1, gp2)); }

@Override
public GeodesicPoint 
destination (GeoPoint gp, double dist, double az) { return (GeodesicUtil.destination (gp, dist, az)); }

/**
 * Projects from the given <code>GeoPoint</code> to the <code>ProjectedPoint</code>.<br/>
 *
 * @param   lon Longitude value to locate
 * @param   lat Latitude value to locate
 * @param   pp <code>ProjectedPoint</code> to store result
 * @return  Projected point.
 * @see     #unproject
 */
@Override
public ProjectedPoint			   
project (double lon, double lat, ProjectedPoint pp)
	{
	// Both axes are measured from the origin. At the origin, the tangent ratio below is 1 and its
	// log is 0, so the point lands exactly on the false origin.
	double dlon = lon - origin.lon;
	
	lon = dlon * (PI / 180.0);
	lat = lat * (PI / 180.0);
	
	// ln(tan(PI/4 + lat/2)) is the unit-sphere Mercator northing. It grows without bound as the
	// latitude nears 90 degrees. Dividing by the origin's term measures it from the origin.
	double lphi = tan ((PI / 4.0) + (lat / 2.0)) / tan ((PI / 4.0) + (origin.lat * (PI / 360.0)));
	
	pp.x = falseOrigin.x + (lon * (scaleFactor * semiMajorAxis));
	pp.y = falseOrigin.y + ((log (lphi)) * (scaleFactor * semiMajorAxis));
	
	return (pp);
	} /*- End of project -*/
	
/**
 * UnProjects from the given <code>ProjectedPoint</code> to the <code>GeoPoint</code>.<br/>
 *
 * @param   x X value to unproject
 * @param   y Y value to unproject
 * @param   gp <code>GeoPoint</code> to store result
 * @return  Geographic point.
 * @see     #project
 */
@Override
public GeoPoint 			
unproject (double x, double y, GeoPoint gp)
	{
	x =  ((x - falseOrigin.x) / (scaleFactor * semiMajorAxis));
	// atan(sinh(v)) inverts ln(tan(PI/4 + lat/2)) exactly, so project and unproject round-trip.
	y =	( atan (sinh (((y - falseOrigin.y) / (scaleFactor * semiMajorAxis))
		+ log (tan ((PI / 4.0) + (origin.lat * (PI / 360.0)))))) );
	
	gp.set ((x * (180.0 / PI)) + origin.lon, (y * (180.0 / PI)));
	
	return (gp);
	} /*- End of unproject -*/
	
}

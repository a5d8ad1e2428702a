package app.landmarks;

import static java.lang.Math.*;

/**
 * A Transverse Mercator Projection uses the Cylindrical algorithm.
 */
public 
class TransverseMercatorProjection extends CylindricalProjection 
	implements ConformalProjectionMarker
{
/**
 * Meridian distance from the equator to the origin latitude; every northing is measured from it.
 * It must be recomputed whenever the origin changes.
 */
protected double originArc		= 0.0;
	
public 
TransverseMercatorProjection (String name, String ident, Datum datum, ProjectionDatum pdatum)
	{
	super (name, ident, datum, pdatum);
	// Runs after super so that origin is already set.
	this.computeOriginArc ();
	}

protected void
computeOriginArc ()
	{
	originArc = this.meridianArc (origin.lat * (PI / 180.0));
	}

@Override
public String typeName () { return ("TRANSVERSE_MERCATOR"); }

@Override
public void
setOrigin (double lon, double lat)
	{
	super.setOrigin (lon, lat);
	// Only after super.setOrigin, or originArc keeps the old origin latitude.
	this.computeOriginArc ();
	}			
	
/**
 * Projects from the given <code>GeoPoint</code> to the <code>ProjectedPoint</code>.<br/>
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
	double dlon = lon - origin.lon;

	lon = dlon * (PI / 180.0); 			// delta longitude
	lat = lat * (PI / 180.0);

	double phi = lat;
	double cosphi = cos(phi);
	double sinphi = sin (phi);
	double tanphi = tan (phi);

	double N = semiMajorAxis / sqrt (1.0 - eccentricitySquared * sinphi * sinphi);

	double T = tanphi * tanphi;
	double C = epss2 * cosphi * cosphi;
	// A is the longitude offset scaled by cos(phi). The series below stops at A^5 and A^6 terms,
	// so accuracy falls away from the central meridian.
	double A = lon * cosphi;

	double	M	= meridianArc (phi);
	
	// On the central meridian A is 0, so x equals falseOrigin.x.
	pp.x = falseOrigin.x +
		scaleFactor * N *
		( 		  A +
		          ((A*A*A)/6.0)   * (1.0 - T + C) +
		          ((A*A*A*A*A)/120.0) * (5.0 - 18.0*T + T*T + 72.0*C - 58* epss2)
		);
	
	// At the origin M equals originArc and A is 0, so y equals falseOrigin.y.
	pp.y = falseOrigin.y+
		scaleFactor * ( M - originArc + N * tanphi *
			(
				(A*A/2.0) +
				((A*A*A*A)/24.0)   * (5.0 - T + 9.0 * C + 4.0 * C*C) +
				((A*A*A*A*A*A)/720.0) * (61.0 - 58.0 * T + T*T + 600 * C - 330.0 * epss2) 
			));
	
	return (pp);
	} /*- End of project -*/

	
/**
 * UnProjects from the given <code>ProjectedPoint</code> to the <code>GeoPoint</code>.<br/>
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
	x -= falseOrigin.x;
	y -= falseOrigin.y;

	// Undoes the scale factor and adds back originArc to get the meridian distance of the
	// footpoint.
	double M = originArc + y / scaleFactor;
	double phi1 = footpointLatitude (rectifyingLatitude (M));
	
	double cosphi1 = cos (phi1);
	double sinphi1 = sin (phi1);
	double tanphi1 = tan (phi1);
	double C1 = epss2 * cosphi1 * cosphi1;
	double T1 = tanphi1 * tanphi1;

    double N1 = semiMajorAxis / sqrt (1.0 - eccentricitySquared * sinphi1 * sinphi1);
    double R1 = (semiMajorAxis * (1.0 - eccentricitySquared)) / pow (1.0 - eccentricitySquared * sinphi1 * sinphi1, 1.5);
    // D of 0 leaves phi at phi1 and the longitude at origin.lon.
    double D  = x / (N1 * scaleFactor);
    
    double phi =
		phi1 -		
		(tanphi1 * N1 / R1) * 
		(
			(D*D/2.0) -
			((D*D*D*D)/24.0) * (5.0 + 3.0 * T1 + 10.0 * C1 - 4.0 * (C1*C1) - 9.0 * epss2) +
			((D*D*D*D*D*D)/720.0) * (61.0 + 90.0 * T1 + 298.0 * C1 + 45.0 * (T1*T1) - 252.0 * epss2 - 3.0 * (C1*C1))
		);
	
	// Dividing by cosphi1 makes the longitude unreliable as the footpoint nears a pole.
	double lon = 
			(D -
			((D*D*D)/6.0)   * (1.0 + 2.0 * T1 + C1) +
			((D*D*D*D*D)/120.0) * (5.0 - 2.0 * C1 + 28.0 * T1 - 3.0 * (C1*C1) + 8.0 * epss2 + 24.0 * (T1*T1))
			) / cosphi1;
	
	// Latitude is absolute; only the longitude is re-offset by the origin.
	gp.set (origin.lon + (lon * (180.0 / PI)), (phi * (180.0 / PI)));      
	
	return (gp);
	} /*- End of unproject -*/
    
} /*- End of TransverseMercatorProjection -*/

package app.landmarks;

import static java.lang.Math.*;

/**
 * Lambert Conic Conformal, one standard parallel (EPSG 9801): the origin latitude is the standard
 * parallel, with the scale factor there.
 */
public 
class LambertConformalConic1SP extends MapProjection 
	implements ConformalProjectionMarker
{
/** The cone constant n, the mapping constant F and the radius of the origin's parallel. */
protected double n, F, rOrigin;

public 
LambertConformalConic1SP (String name, String ident, Datum datum, ProjectionDatum pdatum)
	{
	// The constants are set by setOrigin, which the base constructor calls.
	super (name, ident, datum, pdatum);
	}

@Override
public String typeName () { return ("LAMBERT_CONFORMAL_CONIC_1SP"); }

@Override
public void
setOrigin (double lon, double lat)
	{
	super.setOrigin (lon, lat);
	this.initConstants ();
	}

protected void
initConstants ()
	{
	double phi0 = toRadians (origin.lat);
	n = sin (phi0);
	F = radiusAt (phi0) / (n * pow (isometricLatitudeT (phi0), n));
	rOrigin = radius (phi0);
	}

/** The radius of the parallel at phi (radians) on the grid. */
protected double
radius (double phi) { return (semiMajorAxis * F * pow (isometricLatitudeT (phi), n) * scaleFactor); }

/** The angle of the meridian at lon (degrees) on the grid. */
protected double
theta (double lon) { return (n * toRadians (lon - origin.lon)); }

@Override
public ProjectedPoint
project (double lon, double lat, ProjectedPoint pp)
	{
	double r = radius (toRadians (lat));
	double theta = theta (lon);
	pp.x = falseOrigin.x + r * sin (theta);
	pp.y = falseOrigin.y + rOrigin - r * cos (theta);
	return (pp);
	} /*- End of project -*/

@Override
public GeoPoint
unproject (double x, double y, GeoPoint gp)
	{
	double dx = x - falseOrigin.x;
	double dy = rOrigin - (y - falseOrigin.y);
	double sign = signum (n);
	double r = sign * hypot (dx, dy);
	double t = pow (r / (semiMajorAxis * scaleFactor * F), 1.0 / n);
	double chi = PI / 2.0 - 2.0 * atan (t);
	double theta = atan2 (sign * dx, sign * dy);
	gp.set (origin.lon + toDegrees (theta) / n + thetaOffset (),
			toDegrees (conformalToGeodeticLatitude (eccentricitySquared, chi)));
	return (gp);
	} /*- End of unproject -*/

/** The longitude, in degrees, that <code>theta</code> takes off before dividing by n; 0 here. */
protected double thetaOffset () { return (0.0); }

} /*- End of LambertConformalConic1SP -*/

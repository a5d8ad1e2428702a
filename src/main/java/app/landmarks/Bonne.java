package app.landmarks;

import static java.lang.Math.*;

/**
 * Bonne (EPSG 9827), ellipsoidal: an equal-area pseudo-conic projection, true along the central
 * meridian and every parallel. The origin latitude must not be the equator.
 */
public 
class Bonne extends MapProjection 
{
/** a * m0 / sin(phi0): the radius of the origin's parallel on the grid. */
protected double rOrigin;
protected double originArc;

public 
Bonne (String name, String ident, Datum datum, ProjectionDatum pdatum)
	{
	// The constants are set by setOrigin, which the base constructor calls.
	super (name, ident, datum, pdatum);
	}

@Override
public String typeName () { return ("BONNE"); }

@Override
public void
setOrigin (double lon, double lat)
	{
	super.setOrigin (lon, lat);
	double phi0 = toRadians (lat);
	rOrigin = semiMajorAxis * radiusAt (phi0) / sin (phi0);
	originArc = meridianArc (phi0);
	}

@Override
public ProjectedPoint
project (double lon, double lat, ProjectedPoint pp)
	{
	double phi = toRadians (lat);
	double rho = rOrigin + originArc - meridianArc (phi);
	double T = semiMajorAxis * radiusAt (phi) * toRadians (lon - origin.lon) / rho;
	pp.x = falseOrigin.x + rho * sin (T);
	pp.y = falseOrigin.y + rOrigin - rho * cos (T);
	return (pp);
	} /*- End of project -*/

@Override
public GeoPoint
unproject (double x, double y, GeoPoint gp)
	{
	double dx = x - falseOrigin.x;
	double dy = rOrigin - (y - falseOrigin.y);
	double sign = signum (origin.lat);
	double rho = sign * hypot (dx, dy);
	double phi = footpointLatitude (rectifyingLatitude (rOrigin + originArc - rho));
	double m = semiMajorAxis * radiusAt (phi);
	double dlon = (abs (m) < 1.0e-9) ? 0.0 : rho * atan2 (sign * dx, sign * dy) / m;
	gp.set (origin.lon + toDegrees (dlon), toDegrees (phi));
	return (gp);
	} /*- End of unproject -*/

} /*- End of Bonne -*/

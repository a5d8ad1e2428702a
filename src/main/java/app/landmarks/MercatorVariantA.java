/*
 * Projects geographic degrees to ellipsoidal Mercator coordinates and back, using the scale factor
 * held by the base class. Mercator2SP reuses both methods after replacing scaleFactor.
 */
package app.landmarks;

import static java.lang.Math.*;

/**
 * Mercator, variant A (EPSG 9804): ellipsoidal, scale factor given at the equator.
 */
public 
class MercatorVariantA extends CylindricalProjection 
	implements ConformalProjectionMarker, MercatorProjectionMarker
{
public 
MercatorVariantA (String name, String ident, Datum datum, ProjectionDatum pdatum)
	{
	super (name, ident, datum, pdatum);
	}

@Override
public String typeName () { return ("MERCATOR_VARIANT_A"); }

@Override
public ProjectedPoint
project (double lon, double lat, ProjectedPoint pp)
	{
	// x grows linearly with longitude and y with the negative log of the isometric-latitude term,
	// both scaled by a·k.
	double ak = semiMajorAxis * scaleFactor;
	pp.x = falseOrigin.x + ak * toRadians (lon - origin.lon);
	pp.y = falseOrigin.y - ak * log (isometricLatitudeT (toRadians (lat)));
	return (pp);
	} /*- End of project -*/

@Override
public GeoPoint
unproject (double x, double y, GeoPoint gp)
	{
	double ak = semiMajorAxis * scaleFactor;
	// This inverts the y formula to recover t, then gets the conformal latitude chi = π/2 − 2·atan
	// t, which is then converted to geodetic latitude.
	double t = exp ((falseOrigin.y - y) / ak);
	double chi = PI / 2.0 - 2.0 * atan (t);
	gp.set (origin.lon + toDegrees ((x - falseOrigin.x) / ak),
			toDegrees (conformalToGeodeticLatitude (eccentricitySquared, chi)));
	return (gp);
	} /*- End of unproject -*/

} /*- End of MercatorVariantA -*/

package app.landmarks;

import static java.lang.Math.*;

/**
 * Lambert Conic Conformal, two standard parallels (EPSG 9802): the origin is the false origin and
 * the scale is true on both standard parallels.
 */
public 
class LambertConformalConic2SP extends LambertConformalConic1SP 
{
public 
LambertConformalConic2SP (String name, String ident, Datum datum, ProjectionDatum pdatum)
	{
	super (name, ident, datum, pdatum);
	}

@Override
public String typeName () { return ("LAMBERT_CONFORMAL_CONIC_2SP"); }

@Override
protected void
initConstants ()
	{
	scaleFactor = 1.0;
	double phi1 = toRadians (parameters.standardParallel1);
	double phi2 = toRadians (parameters.standardParallel2);
	double m1 = radiusAt (phi1), t1 = isometricLatitudeT (phi1);
	n = (phi1 == phi2) ? sin (phi1)
			: (log (m1) - log (radiusAt (phi2))) / (log (t1) - log (isometricLatitudeT (phi2)));
	F = m1 / (n * pow (t1, n));
	rOrigin = radius (toRadians (origin.lat));
	}

} /*- End of LambertConformalConic2SP -*/

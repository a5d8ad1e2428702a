package app.landmarks;

import static java.lang.Math.*;

/**
 * Hotine Oblique Mercator, variant A (EPSG 9812): the false origin is at the natural origin of the
 * unrotated grid. The origin is the projection centre, <code>azimuth</code> the azimuth of the
 * initial line and <code>rectifiedGridAngle</code> the rotation to the grid.
 */
public 
class HotineObliqueMercatorVariantA extends CylindricalProjection 
	implements ConformalProjectionMarker
{
protected double B, A, H, gamma0, lambda0, gammaC;
/** Offset of u from the natural origin to the grid's origin: 0 here, uc for variant B. */
protected double uOffset;

public 
HotineObliqueMercatorVariantA (String name, String ident, Datum datum, ProjectionDatum pdatum)
	{
	// The constants are set by setOrigin, which the base constructor calls.
	super (name, ident, datum, pdatum);
	}

@Override
public String typeName () { return ("HOTINE_OBLIQUE_MERCATOR_VARIANT_A"); }

@Override
public void
setOrigin (double lon, double lat)
	{
	super.setOrigin (lon, lat);
	this.initConstants ();
	}

/** True when the false origin is at the projection centre (variant B). */
protected boolean isCentreOrigin () { return (false); }

private void
initConstants ()
	{
	double phiC = toRadians (origin.lat);
	double alphaC = toRadians (parameters.azimuth);
	double e2 = eccentricitySquared;
	double sinC = sin (phiC);
	B = sqrt (1.0 + e2 * pow (cos (phiC), 4) / (1.0 - e2));
	A = semiMajorAxis * B * scaleFactor * sqrt (1.0 - e2) / (1.0 - e2 * sinC * sinC);
	double t0 = isometricLatitudeT (phiC);
	double D = max (1.0, B * sqrt (1.0 - e2) / (cos (phiC) * sqrt (1.0 - e2 * sinC * sinC)));
	double F = D + sqrt (D * D - 1.0) * signum (phiC);
	H = F * pow (t0, B);
	double G = (F - 1.0 / F) / 2.0;
	gamma0 = asin (sin (alphaC) / D);
	lambda0 = toRadians (origin.lon) - asin (G * tan (gamma0)) / B;
	gammaC = Double.isNaN (parameters.rectifiedGridAngle) ? gamma0 : toRadians (parameters.rectifiedGridAngle);
	uOffset = 0.0;
	if (this.isCentreOrigin ())
		{
		uOffset = (abs (parameters.azimuth - 90.0) < 1.0e-12)
				? A * (toRadians (origin.lon) - lambda0)
				: (A / B) * atan (sqrt (D * D - 1.0) / cos (alphaC)) * signum (phiC);
		uOffset = abs (uOffset) * signum (phiC);
		}
	} /*- End of initConstants -*/

@Override
public ProjectedPoint
project (double lon, double lat, ProjectedPoint pp)
	{
	double dlon = B * (toRadians (lon) - lambda0);
	double Q = H / pow (isometricLatitudeT (toRadians (lat)), B);
	double S = (Q - 1.0 / Q) / 2.0;
	double T = (Q + 1.0 / Q) / 2.0;
	double V = sin (dlon);
	double U = (-V * cos (gamma0) + S * sin (gamma0)) / T;
	double v = A * log ((1.0 - U) / (1.0 + U)) / (2.0 * B);
	double u = A * atan2 (S * cos (gamma0) + V * sin (gamma0), cos (dlon)) / B - uOffset;
	pp.x = falseOrigin.x + v * cos (gammaC) + u * sin (gammaC);
	pp.y = falseOrigin.y + u * cos (gammaC) - v * sin (gammaC);
	return (pp);
	} /*- End of project -*/

@Override
public GeoPoint
unproject (double x, double y, GeoPoint gp)
	{
	x -= falseOrigin.x;
	y -= falseOrigin.y;
	double v = x * cos (gammaC) - y * sin (gammaC);
	double u = y * cos (gammaC) + x * sin (gammaC) + uOffset;
	double Q = exp (-B * v / A);
	double S = (Q - 1.0 / Q) / 2.0;
	double T = (Q + 1.0 / Q) / 2.0;
	double V = sin (B * u / A);
	double U = (V * cos (gamma0) + S * sin (gamma0)) / T;
	double t = pow (H / sqrt ((1.0 + U) / (1.0 - U)), 1.0 / B);
	double chi = PI / 2.0 - 2.0 * atan (t);
	double lon = lambda0 - atan2 (S * cos (gamma0) - V * sin (gamma0), cos (B * u / A)) / B;
	gp.set (toDegrees (lon), toDegrees (conformalToGeodeticLatitude (eccentricitySquared, chi)));
	return (gp);
	} /*- End of unproject -*/

} /*- End of HotineObliqueMercatorVariantA -*/

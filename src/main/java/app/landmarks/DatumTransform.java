package app.landmarks;

import static java.lang.Math.*;

/**
 * Shifts positions from a datum to WGS84 by the 7-parameter Helmert transformation (position vector
 * convention, as TOWGS84 gives it) through geocentric coordinates; heights are taken as 0.
 */
public 
class DatumTransform 
{
private static final double ARC_SECOND = PI / (180.0 * 3600.0);

private final Ellipsoid source;
private final Ellipsoid target;
private final double tx, ty, tz, rx, ry, rz, scale;

/**
 * @param source  the ellipsoid of the datum shifted from.
 * @param params  dX, dY, dZ (m), rX, rY, rZ (arc-seconds), scale (ppm); a shorter array leaves the
 *                remaining parameters 0.
 */
public 
DatumTransform (Ellipsoid source, double[] params)
	{
	this.source = source;
	this.target = Datums.WGS84.getEllipsoid ();
	double[] p = java.util.Arrays.copyOf (params, 7);
	tx = p[0]; ty = p[1]; tz = p[2];
	rx = p[3] * ARC_SECOND; ry = p[4] * ARC_SECOND; rz = p[5] * ARC_SECOND;
	scale = 1.0 + p[6] * 1.0e-6;
	}

/** Shifts <code>gp</code> (degrees) from the source datum to WGS84, in place. */
public GeoPoint
toWgs84 (GeoPoint gp)
	{
	double lon = toRadians (gp.lon), lat = toRadians (gp.lat);
	double a = source.getSemiMajorAxis (), e2 = source.getEccentricitySquared ();
	double nu = a / sqrt (1.0 - e2 * sin (lat) * sin (lat));
	double x = nu * cos (lat) * cos (lon);
	double y = nu * cos (lat) * sin (lon);
	double z = (1.0 - e2) * nu * sin (lat);

	double x2 = tx + scale * (x - rz * y + ry * z);
	double y2 = ty + scale * (rz * x + y - rx * z);
	double z2 = tz + scale * (-ry * x + rx * y + z);

	a = target.getSemiMajorAxis ();
	e2 = target.getEccentricitySquared ();
	double p = hypot (x2, y2);
	double phi = atan2 (z2, p * (1.0 - e2));
	for (int i = 0; i < 10; i++)
		{
		double n = a / sqrt (1.0 - e2 * sin (phi) * sin (phi));
		double h = p / cos (phi) - n;
		double next = atan2 (z2, p * (1.0 - e2 * n / (n + h)));
		boolean done = abs (next - phi) < 1.0e-14;
		phi = next;
		if (done)
			break;
		}
	gp.set (toDegrees (atan2 (y2, x2)), toDegrees (phi));
	return (gp);
	} /*- End of toWgs84 -*/

/** Shifts <code>gp</code> (degrees) from WGS84 back to the source datum, in place, by inverting toWgs84. */
public GeoPoint
fromWgs84 (GeoPoint gp)
	{
	GeoPoint guess = new GeoPoint (gp.lon, gp.lat);
	for (int i = 0; i < 4; i++)
		{
		GeoPoint shifted = toWgs84 (new GeoPoint (guess.lon, guess.lat));
		guess.set (guess.lon + gp.lon - shifted.lon, guess.lat + gp.lat - shifted.lat);
		}
	gp.set (guess.lon, guess.lat);
	return (gp);
	}

} /*- End of DatumTransform -*/

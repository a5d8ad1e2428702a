/*
 * Projects longitude and latitude in degrees to easting and northing on an ellipsoid, and back, by
 * series in the longitude offset from the origin meridian. Both directions measure northing as
 * meridian distance from originArc, which the constructor and setOrigin keep in step with the
 * origin latitude.
 */
package app.landmarks;

import static java.lang.Math.*;

/**
 * Cassini-Soldner (EPSG 9806), ellipsoidal.
 */
public 
class CassiniSoldner extends CylindricalProjection 
{
/** Meridian distance of the origin latitude. */
protected double originArc = 0.0;

public 
CassiniSoldner (String name, String ident, Datum datum, ProjectionDatum pdatum)
	{
	super (name, ident, datum, pdatum);
	// Computed after super, which sets origin; project and unproject both offset by it.
	originArc = meridianArc (toRadians (origin.lat));
	}

@Override
public String typeName () { return ("CASSINI_SOLDNER"); }

@Override
public void
setOrigin (double lon, double lat)
	{
	super.setOrigin (lon, lat);
	// Without this the arc would stay at the old latitude and every northing would be shifted.
	originArc = meridianArc (toRadians (lat));
	}

@Override
public ProjectedPoint
project (double lon, double lat, ProjectedPoint pp)
	{
	double phi = toRadians (lat);
	// Radians scaled by cos φ; on the origin meridian at origin.lat A and X are 0, so the point
	// lands on falseOrigin.
	double A = toRadians (lon - origin.lon) * cos (phi);
	double T = tan (phi) * tan (phi);
	double C = epss2 * cos (phi) * cos (phi);
	double nu = ellipsoid.primeVerticalRadius (phi);
	double X = meridianArc (phi) - originArc
			+ nu * tan (phi) * (A * A / 2.0 + (5.0 - T + 6.0 * C) * pow (A, 4) / 24.0);
	pp.x = falseOrigin.x + nu * (A - T * pow (A, 3) / 6.0 - (8.0 - T + 8.0 * C) * T * pow (A, 5) / 120.0);
	pp.y = falseOrigin.y + X;
	return (pp);
	} /*- End of project -*/

@Override
public GeoPoint
unproject (double x, double y, GeoPoint gp)
	{
	// Latitude whose meridian distance is originArc plus the northing offset; D then corrects it
	// in latitude and longitude.
	double phi1 = footpointLatitude (rectifyingLatitude (originArc + y - falseOrigin.y));
	double T1 = tan (phi1) * tan (phi1);
	double nu1 = ellipsoid.primeVerticalRadius (phi1);
	double rho1 = ellipsoid.meridianRadius (phi1);
	double D = (x - falseOrigin.x) / nu1;
	double phi = phi1 - (nu1 * tan (phi1) / rho1) * (D * D / 2.0 - (1.0 + 3.0 * T1) * pow (D, 4) / 24.0);
	double dlon = (D - T1 * pow (D, 3) / 3.0 + (1.0 + 3.0 * T1) * T1 * pow (D, 5) / 15.0) / cos (phi1);
	gp.set (origin.lon + toDegrees (dlon), toDegrees (phi));
	return (gp);
	} /*- End of unproject -*/

} /*- End of CassiniSoldner -*/

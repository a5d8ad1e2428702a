package app.landmarks;

import static java.lang.Math.*;

/**
 * <code>PolarStereographicA</code> described by IOGP 7/2 Variant A.
 * <p>
 * Using the ellipsoidal formulas for a polar stereographic projection.<br/>
 */
public 
class PolarStereographicA extends AzimuthalProjection 
	implements ConformalProjectionMarker
{
/** The base scale, same for northern and southern. */
protected 
double polarScale 	= 0.0;

@Override
public String typeName () { return ("POLAR_STEREOGRAPHIC_VARIANT_A_PROJECTION"); }

/**
 * Construct a new Polar Stereographic Projection.
 *
 * @param name The string name for the calculated ellipsoidal constants.
 * @param ident The string ident code or abbreviation denoting the name.
 * @param datum The datum this projection uses.
 * @param pdatum The projection datum.
 */
public 
PolarStereographicA (String name, String ident, Datum datum, ProjectionDatum pdatum) 
	{
	super (name, ident, datum, pdatum);
	// Set after super so that semiMajorAxis and scaleFactor are available; PolarStereographicB
	// overwrites this value.
	polarScale = 2.0 * semiMajorAxis * scaleFactor; 
	}

/**
 * Returns true indicating this is a Polar Stereographic projection.
 * @return true if the Polar Stereographic projection, otherwise false.
 */	
@Override public boolean isPolar () { return (true); }

/** The t function for the northern hemisphere. */
protected double 
isometricT (double eccentricity, double lat)
	{
	double elat = eccentricity * sin (lat);
	double ret = tan ((PI / 4.0) - (lat/2.0));
	ret *= pow ((1.0 + elat) / ( 1.0 - elat), eccentricity/2.0);
	return (ret);
	} /*- End of isometricT -*/
	
/** The t function for the southern hemisphere. */
protected double 
inverseIsometricT (double eccentricity, double lat)
	{
	double elat = eccentricity * sin (lat);
	double ret = (PI / 4.0) + (lat/2.0);
	ret = tan (ret);
	ret /= pow ((1.0 + elat) / ( 1.0 - elat), eccentricity/2.0);
	return (ret);
	} /*- End of inverseIsometricT -*/

protected double 
eccentricityFactor (double eccentricity)
	{
	// With eccentricity 0 both powers are 1, so the factor is 1.
	return (sqrt (pow (1.0 + eccentricity, 1.0 + eccentricity) 
				* pow (1.0 - eccentricity, 1.0 - eccentricity)));
	} /*- End of eccentricityFactor -*/

/** Returns the conformal latitude for the given offsets from the false origin. */
protected double 
polarRadius (double eccentricity, double x, double y, double sign)
	{
	double esx = eccentricityFactor (eccentricity);
	return (((PI / 2.0) - (atan2 (MathUtil.hypot (x, y) * esx, polarScale) * 2.0)) * sign);
	} /*- End of polarRadius -*/

/**
 * Converts from the given geographic<code>GeoPoint</code> to the <code>ProjectedPoint</code>.<br/>
 *
 * @param   lon Longitude value to locate
 * @param   lat Latitude value to locate
 * @param   pp GridPoint to be used for the result storage.
 * @return  The Gridpoint referenced in a local cartesian coordinate system.
 * @see     #unproject
 */
@Override
public ProjectedPoint 			
project (double lon, double lat, ProjectedPoint pp)
	{
	double dlon = lon - origin.lon;

	dlon = dlon * (PI / 180.0);
	lon = dlon;

	lat = lat * (PI / 180.0);
	
	double C0 = eccentricity;

	double t;
	
	// The hemisphere follows the sign of the origin latitude; an origin latitude of exactly 0 is
	// treated as south.
	if (origin.lat > 0.0)
		t = isometricT (C0, lat);
	
	else
		t = inverseIsometricT (C0, lat);
	
	double esx = eccentricityFactor (C0);

	// rho is the grid distance from the pole; t is 0 at the pole, so the pole maps to the false
	// origin.
	double rho = polarScale * t / esx;

	pp.x = falseOrigin.x + sin (lon) * rho;
	
	// The origin meridian runs toward -y from a north pole and toward +y from a south pole.
	if (origin.lat > 0.0)
		pp.y = falseOrigin.y - cos (lon) * rho;
	else
		pp.y = falseOrigin.y + cos (lon) * rho;

	return (pp);
	} /*- End of project -*/
	
/**
 * Converts from the <code>ProjectedPoint</code> to the geographic <code>GeoPoint</code>.<br/>
 * 
 * @param   easting the x value to unproject
 * @param   northing the y value to unproject
 * @param   gp to be used for the result storage.
 * @return  The GeoPoint referenced by the given cartesian coordinates.
 * @see     #project
 */
@Override
public GeoPoint 				
unproject (double easting, double northing, GeoPoint gp)
	{
	double lat, lon, x, y;

	x = easting - falseOrigin.x;
	y = northing - falseOrigin.y;

	double lambdaOrigin  = origin.lon * (PI / 180.0); // The central meridian in radians.

	double C0 = eccentricity;
	
	if (origin.lat > 0.0)
		{
		double r3 = polarRadius (C0, x, y, 1.0);
		lat = conformalToGeodeticLatitude (eccentricitySquared, r3);
		// atan2(x, -y) inverts x = rho*sin and y = -rho*cos from project; the south branch uses
		// atan2(x, y).
		lon = atan2 (x, -y) + lambdaOrigin;
		}

	else
		{
		double r3 = polarRadius (C0, x, y, -1.0);
		lat = conformalToGeodeticLatitude (eccentricitySquared, r3);
		lon = atan2 (x, y) + lambdaOrigin;
		}
	
	// lon already includes lambdaOrigin, so no origin offset is added here.
	gp.set (lon * (180.0 / PI), lat * (180.0 / PI));
	  
	return (gp);
	} /*- End of unproject -*/

} /*- End of PolarStereographicA -*/

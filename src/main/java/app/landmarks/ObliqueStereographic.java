package app.landmarks;

import static java.lang.Math.*;

/**
 * <code>ObliqueStereographic</code> implements the ellipsoidal oblique stereographic projection,
 * also used for the double stereographic and Roussilhe methods.
 */
public 
class ObliqueStereographic extends AzimuthalProjection
	implements ConformalProjectionMarker
{
/**
 * These constants depend only on the origin and the ellipsoid; setOrigin recomputes them all.
 */
private double scale			= 0.0;
private double exponent		= 0.0;
private double constantC		= 0.0;
private double chiOrigin	= 0.0;
private double lambdaOrigin = 0.0;
  
public 
ObliqueStereographic (String name, String ident, Datum datum, ProjectionDatum pdatum)
	{ 
	super (name, ident, datum, pdatum);
	this.initConstants ();
	}

/**
 * Computes the projection constants from the origin.
 */
private void			
initConstants ()
	{
	double phi = origin.lat * (PI / 180.0);
	double lambda = origin.lon * (PI / 180.0);
	
	// Twice the geometric mean of the meridian and prime vertical radii at the origin latitude,
	// times the scale factor.
	scale =  2.0 * sqrt (ellipsoid.meridianRadius (phi) * ellipsoid.primeVerticalRadius (phi)) * scaleFactor;

	// With eccentricity 0 the exponent is 1, so the conformal sphere matches the sphere.
	exponent = sqrt (eccentricitySquared * pow (cos (phi), 4) /(1.0 - eccentricitySquared) + 1.0);
	
	double chi1 = conformalRatio (phi, exponent, 1.0);
	  
	double sinph0 = sin (phi);
	// With eccentricity 0, chi1 equals sin(phi) and constantC comes out as 1, so chiOrigin equals
	// the origin latitude.
	constantC = (exponent + sinph0) * (1.0 - chi1) / ((exponent - sinph0) * (1.0 + chi1));
	
	chiOrigin = asin (conformalRatio (phi, exponent, constantC));

	lambdaOrigin = lambda;
	} /*- End of initConstants -*/
	  
/**
 * @param	phi	Latitude value in radians
 * @param	na	The exponent
 * @param	cc 	The constant c.
 */
private double
conformalRatio (double phi, double na, double cc)
	{
	double sinph = sin (phi); // The sin of the phi or lat parameter. Radians.

   double u = pow ((1.0 - (eccentricity * sinph)) / (1.0 +  (eccentricity * sinph)), eccentricity);
   u = pow (((1.0 + sinph) / (1.0 - sinph)) * u, na) * cc;

   return ((u-1.0) / (u+1.0));
	}	/*- End of conformalRatio -*/
		
@Override
public String typeName () { return ("STEREOGRAPHIC_PROJECTION"); }
	
@Override
public boolean isPolar () { return (false); }
	
@Override
public void setOrigin (double lon, double lat)
	{
	super.setOrigin (lon, lat);
	this.initConstants ();
	}

/**
 * Convert geographic longitude (lon) and latitude (lat) coordinates to Stereographic projection (x,y) coordinates.<br/>
 *
 * @param   lon longitude value to locate
 * @param   lat latitude value to locate
 * @param   pp Storage for the obliqueStereographic conversion results.
 * @return  Projected point conversion of (lon,lat) geographic coordinates.
 * @see     #unproject
 */
@Override
public ProjectedPoint 
project (double lon, double lat, ProjectedPoint pp)
	{	
	//- Convert input lat/lon to radians on the conformal sphere
	//- lambdaOrigin is a constant, the parameter longitudeAtOrigin [radians]

	lon = ((PI / 180.0) * lon - lambdaOrigin) * exponent + lambdaOrigin;   //- Radians           
	lat = conformalRatio ((PI / 180.0) * lat, exponent, constantC);
		
	lat = asin (lat);

	double sinlat = sin (lat);
	double coslat = cos (lat);

	double coslat0 = cos (chiOrigin);
	double sinlat0 = sin (chiOrigin);
	double delta_lon =  lon - lambdaOrigin;
	double coslond = cos (delta_lon);

	// mult is 0 for the point opposite the origin, which makes multr infinite.
	double mult = 1.0 + (sinlat0 * sinlat) + (coslat0 * coslat * coslond);
	double multr = scale / mult;

	pp.x =  falseOrigin.x + (multr * coslat * sin (delta_lon));
	pp.y =  falseOrigin.y + multr * ((sinlat * coslat0) - (coslat * sinlat0 * coslond));

	return (pp);
	} /*- End of project -*/
	  
/**
 * Convert Stereographic projection coordinates to geographic longitude and latitude coordinates.<br/>
 * The latitude is found iteratively from the isometric latitude.<br/>
 * 
 * @param   easting The easting to unproject
 * @param   northing The northing to unproject
 * @param   gp <code>GeoPoint</code> to store result
 * @return  Geographic point.
 * @see     #project
 */
@Override
public GeoPoint
unproject (double easting, double northing, GeoPoint gp)
	{	
 //- Inverse computation

	double easting_fe = easting - falseOrigin.x;
	double northing_fn =  northing - falseOrigin.y;

  // u1 and u2 are intermediate angles from which the conformal latitude and longitude are
  // recovered.
  double constantAC = scale * tan ((PI / 4.0) - (chiOrigin / 2.0));
  double u1 = atan2 (easting_fe, ((2.0 * scale * tan (chiOrigin)) + constantAC + northing_fn));
  double u2 = atan2 (easting_fe, (constantAC - northing_fn)) - u1;
  double chi = (2.0 * (atan2 (northing_fn - (easting_fe * tan (u2 / 2.0)), scale))) + chiOrigin;
  // Dividing by exponent undoes the longitude stretch applied in project.
  double delta_lon = ((2.0 * u1) + u2 + lambdaOrigin - lambdaOrigin)  / exponent;
  double lon = delta_lon + lambdaOrigin;
  
/*- Find the initial lat value from the isometric latitude. */
 
  double sinch = sin (chi);
  // Isometric latitude on the ellipsoid, with constantC and the exponent removed.
  double isoLat = MathUtil.log ((1.0 +  sinch) / ((1.0 - sinch) * constantC)) * 0.5 / exponent;
  // Starting value: the spherical inverse of isoLat, later refined for eccentricity.
  double lat = (2.0 * atan (pow (Math.E, isoLat)) - (PI / 2.0)) ;
 
/*- Converge on the lat value */
 
  int count = 0;

  while (true)
     {
     double sinlat = sin (lat);
     double C3  =  pow ((1.0 - (eccentricity * sinlat))/(1.0 + (eccentricity * sinlat)), (eccentricity / 2.0));
     double C5 = (MathUtil.log (tan (lat / 2.0 + PI / 4.0) * C3) - isoLat);
     double C7 = C5 * cos (lat);
     double C4 = (1 - (sinlat * (eccentricitySquared * sinlat)));
     double C6 = (1 - eccentricitySquared);
     
     // Newton-style correction; the loop ends once a step changes lat by at most 1e-10 radians,
     // or after 10 steps.
     double nextLat = lat - (C4 / C6) * C7;
     
     count++;

  	 double C8 = abs (nextLat - lat);
  	 lat = nextLat;
     if (!(C8 > 1.0e-010) || (count >= 10))
     	break;
     }

  // lon already includes lambdaOrigin, so origin.lon is not added again.
  gp.set (lon * (180.0 / PI), lat * (180.0 / PI));
  
	return (gp);
	} /*- End of unproject -*/
	
} /*- End of ObliqueStereographic -*/

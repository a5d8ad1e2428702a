/*
 * Converts between geographic degrees and grid coordinates with an oblique stereographic
 * projection worked on the conformal sphere. Each latitude is first mapped to a conformal latitude
 * chi, and a spherical stereographic formula is then applied around the origin's chi and scaled.
 * The scale and the origin chi terms are cached by initConstants, so they must be recomputed
 * whenever the origin changes, which setOrigin does after the superclass update.
 */
package app.landmarks;

import static java.lang.Math.*;

/**
 * This is the Stereographic Projection described in Snyder.
 */
public 
class ObliqueStereographicSnyder extends AzimuthalProjection
	implements ConformalProjectionMarker
{
private 
double scale		= 0.0;

private 
double chiOrigin	= 0.0,
	   cosChiOrigin	= 0.0,
	   sinChiOrigin	= 0.0;

public 
ObliqueStereographicSnyder (String name, String ident, Datum datum, ProjectionDatum pdatum)
	{
	super (name, ident, datum, pdatum);
	this.initConstants ();
	}
	
private void
initConstants ()
	{
	double lat = origin.lat * (PI/180.0);

	// Forward and inverse both use this one value, so they stay consistent only while it is
	// recomputed from the current origin latitude.
	scale = (2.0 * semiMajorAxis * scaleFactor) * radiusAt (lat);

	chiOrigin = this.conformalLatitude (eccentricity, lat);
	cosChiOrigin = cos (chiOrigin);
	sinChiOrigin = sin (chiOrigin);
	}
		
/**
 * Returns 2*atan(tan(PI/4 + lat/2) * ((1 - e sin lat)/(1 + e sin lat))^(e/2)) - PI/2; with
 * eccentricity 0 the factor is 1 and the result equals lat.
 */
private double				 
conformalLatitude (double eccentricity, double lat)
	{
	double elat = eccentricity * sin (lat);
	double ret = tan ((PI / 4.0)  + (lat/2.0));
	ret *= pow ((1.0 - elat) / ( 1.0 + elat), eccentricity/2.0);
	ret = (2.0 * atan (ret)) - (PI / 2.0);
	return (ret);
	} /*- End of conformalLatitude -*/
		  
@Override 
public String typeName () { return ("STEREOGRAPHIC_PROJECTION_SNYDER"); }

@Override
public boolean isPolar () { return (false); }
	
@Override
public void setOrigin (double lon, double lat) 
	{ 
	super.setOrigin (lon, lat); 
	this.initConstants ();
	}
	  
@Override
public ProjectedPoint 
project (double lon, double lat, ProjectedPoint pp)
	{ 
	double dlon = lon - origin.lon;

	//- convert lon/lat to radians

	dlon = dlon * (PI/180.0);
	lon = dlon;

	lat = lat * (PI/180.0);

	double chi = conformalLatitude (eccentricity, lat);

	double cosChi = cos (chi);
	double sinChi = sin (chi);

	double k = 1.0 + (sinChiOrigin * sinChi) + (cosChiOrigin * cosChi * cos (lon));
	// At the origin chi equals chiOrigin and the longitude offset is 0, so the bracket is 2 and
	// both x and y offsets come out 0, placing the origin on the false origin.
	k = scale / (cosChiOrigin * k);

	pp.x = falseOrigin.x +  k * (cosChi * sin (lon));
	pp.y = falseOrigin.y +  k * ((cosChiOrigin * sinChi) - (cos (lon)  * (sinChiOrigin * cosChi)));

	return (pp);
	} /*- End of project -*/
  
@Override
public GeoPoint 
unproject (double x, double y, GeoPoint gp)
	{
	x = x - falseOrigin.x;
	y = y - falseOrigin.y;

	double lon = 0, lat = 0;

	double rp = MathUtil.hypot (x, y);

	// The branch below divides by rp, so a point within 0.001 of the false origin returns the
	// origin itself: longitude offset 0 and the geodetic latitude of chiOrigin.
	if (abs (rp) < 0.001)
		{
		lon = 0.0;
		lat = conformalToGeodeticLatitude (eccentricitySquared, chiOrigin);
		}

	else
		{
		double c = 2.0 * atan2 ((rp * cosChiOrigin) , (scale));

		double sinc = sin (c);
		double cosc = cos (c);

		double chi = asin ((cosc * sinChiOrigin) + ((y * sinc * cosChiOrigin) / rp));
		lon = atan2 ((x * sinc), ((rp * cosChiOrigin * cosc) - (y * sinChiOrigin * sinc)));

		lat = conformalToGeodeticLatitude (eccentricitySquared, chi);
		}

   // lon is still an offset from the central meridian here, so origin.lon is added back after the
   // conversion to degrees.
   gp.set (lon * (180.0 / PI) + origin.lon, lat * (180.0 / PI));
   
   return (gp);
   } /*- End of unproject -*/

} /*- End of ObliqueStereographicSnyder -*/

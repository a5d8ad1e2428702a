/*
 * Polar stereographic projection whose scale is derived from the origin latitude rather than taken
 * straight from the scale factor. initScale overwrites the polarScale set by the
 * PolarStereographicA constructor, and the inherited project and unproject then use it unchanged.
 * setOrigin reruns it after the superclass update.
 */
package app.landmarks;

import static java.lang.Math.*;

/**
 * <code>PolarStereographicB</code> described by IOGP 7/2 Variant B.<br/>
 * 
 * Using the ellipsoidal formulas.
 */
public 
class PolarStereographicB extends PolarStereographicA 
{

public 
PolarStereographicB (String name, String ident, Datum datum, ProjectionDatum projection) 
  {
    super (name, ident, datum, projection);
    this.initScale ();
  }
  
private void
initScale ()
	{
	double clat0 = (PI / 180.0) * origin.lat;
	double esx = eccentricity * sin (clat0); 

	double t;
	double cx;

   // Picks the same t function by hemisphere as PolarStereographicA.project.
   if (origin.lat > 0.0)
       	t = isometricT (eccentricity, clat0);
 	
   else
   		t = inverseIsometricT (eccentricity, clat0);

	cx = cos (clat0) / sqrt (1.0 - esx * esx);
    // Inherited rho is polarScale*t/esx, so at the origin latitude it reduces to 2*a*k0*cx/2 =
    // a*k0*cx.
    polarScale = (cx * eccentricityFactor (eccentricity)) / (2.0 * t);

    polarScale = polarScale * (2.0 * semiMajorAxis * scaleFactor);
	} /*- End of initScale -*/

@Override public String   typeName ()				    { return ("POLAR_STEREOGRAPHIC_VARIANT_B_PROJECTION"); }
 
@Override public void 		
setOrigin (double lon, double lat)
	{
	super.setOrigin (lon, lat);
	this.initScale ();
	}

} /*- End of PolarStereographicB -*/

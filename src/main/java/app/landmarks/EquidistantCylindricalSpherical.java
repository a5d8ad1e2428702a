/*
 * Spherical form of Equidistant Cylindrical: it overrides the parallel radius, projection and
 * inverse to use the semi-major axis as the sphere's radius, in place of the ellipsoid's meridian
 * arc and footpoint latitude.
 */
package app.landmarks;

import static java.lang.Math.*;

/**
 * Equidistant Cylindrical, spherical (EPSG 1029): the sphere's radius is the semi-major axis.
 */
public 
class EquidistantCylindricalSpherical extends EquidistantCylindrical 
{
public 
EquidistantCylindricalSpherical (String name, String ident, Datum datum, ProjectionDatum pdatum)
	{
	super (name, ident, datum, pdatum);
	}

@Override
public String typeName () { return ("EQUIDISTANT_CYLINDRICAL_SPHERICAL"); }

@Override
public boolean isEllipsoidal () { return (false); }

@Override
protected double
parallelRadius () { return (semiMajorAxis * cos (toRadians (parameters.standardParallel1))); }

@Override
public ProjectedPoint
project (double lon, double lat, ProjectedPoint pp)
	{
	pp.x = falseOrigin.x + parallelRadius () * toRadians (lon - origin.lon);
	// Northing is the arc length on the sphere: at 45° with a 6378137 m axis it is about 5009377 m
	// past the false northing.
	pp.y = falseOrigin.y + semiMajorAxis * toRadians (lat);
	return (pp);
	} /*- End of project -*/

@Override
public GeoPoint
unproject (double x, double y, GeoPoint gp)
	{
	gp.set (origin.lon + toDegrees ((x - falseOrigin.x) / parallelRadius ()),
			toDegrees ((y - falseOrigin.y) / semiMajorAxis));
	return (gp);
	} /*- End of unproject -*/

} /*- End of EquidistantCylindricalSpherical -*/

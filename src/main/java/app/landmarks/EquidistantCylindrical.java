package app.landmarks;

import static java.lang.Math.*;

/**
 * Equidistant Cylindrical (EPSG 1028), ellipsoidal: the scale is true along the meridians and on
 * the first standard parallel.
 */
public 
class EquidistantCylindrical extends CylindricalProjection 
	implements PlateCarreeProjectionMarker
{
public 
EquidistantCylindrical (String name, String ident, Datum datum, ProjectionDatum pdatum)
	{
	super (name, ident, datum, pdatum);
	}

@Override
public String typeName () { return ("EQUIDISTANT_CYLINDRICAL"); }

/** The length of a radian of longitude on the standard parallel. */
protected double
parallelRadius ()
	{
	double phi1 = toRadians (parameters.standardParallel1);
	return (ellipsoid.primeVerticalRadius (phi1) * cos (phi1));
	}

@Override
public ProjectedPoint
project (double lon, double lat, ProjectedPoint pp)
	{
	pp.x = falseOrigin.x + parallelRadius () * toRadians (lon - origin.lon);
	pp.y = falseOrigin.y + meridianArc (toRadians (lat));
	return (pp);
	} /*- End of project -*/

@Override
public GeoPoint
unproject (double x, double y, GeoPoint gp)
	{
	double phi = footpointLatitude (rectifyingLatitude (y - falseOrigin.y));
	gp.set (origin.lon + toDegrees ((x - falseOrigin.x) / parallelRadius ()), toDegrees (phi));
	return (gp);
	} /*- End of unproject -*/

} /*- End of EquidistantCylindrical -*/

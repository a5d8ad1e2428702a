package app.landmarks;

import static java.lang.Math.*;

/**
 * An <code>PseudoPlateCarree</code> draws a regular grid, scaling longitude and latitude linearly.
 */
public 
class PseudoPlateCarree extends CylindricalProjection 
	implements PlateCarreeProjectionMarker
{

  /** The projected scale converter.*/
  private final double xScale, yScale;

  /**
   * Construct a new pseudo version <code>PseudoPlateCarree</code>.
   *
   * @param name The string name for the calculated ellipsoidal constants.
   * @param ident The string ident code or abbreviation denoting the name.
   * @param datum The datum this projection uses.
   * @param pdatum The projection datum.
   */
public 
PseudoPlateCarree (String name, String ident, Datum datum, ProjectionDatum pdatum)
	{
	super (name, ident, datum, pdatum);
	// PI/180 is folded into the scales, so project works in degrees directly. For a = 6378137 and
	// k0 = 1 this is about 111319.49 m per degree.
	xScale = scaleFactor * semiMajorAxis * (PI / 180.0);
	// Same factor as x; no cos(lat) shrink, so a degree of longitude spans the same distance at
	// every latitude.
	yScale = scaleFactor * semiMajorAxis * (PI / 180.0);
	}

@Override 
public String  typeName () { return ("PSEUDO_PLATE_CARREE"); }

@Override 
public boolean isEllipsoidal () { return (false); }

@Override
public double 			  
convergence (GeoPoint gp) { return (0.0); }	
	
@Override
public double 
distance (GeoPoint gp1, GeoPoint gp2) { return (GeodesicUtil.distance (gp1, gp2)); }

@Override
public GeodesicPoint 
destination (GeoPoint gp, double dist, double az) { return (GeodesicUtil.destination (gp, dist, az)); }

/**
 * Projects from a <code>GeoPoint</code> to the <code>ProjectedPoint</code>.<br/>
 * @param   lon Longitude value to locate
 * @param   lat Latitude value to locate
 * @param   pp <code>ProjectedPoint</code> to store result
 * @return  Projected point.
 * @see     #unproject
 */
@Override
public ProjectedPoint
project (double lon, double lat, ProjectedPoint pp)
	{
	// At the origin both offsets are 0 and the point lands on the false origin.
	double x = falseOrigin.x + (xScale * (lon - origin.lon));
	double y = falseOrigin.y + (yScale * (lat - origin.lat));
	pp.x = x;
	pp.y = y;
	return (pp);
	} /*- End of project -*/
	
/**
 * UnProjects from the given <code>ProjectedPoint</code> to the <code>GeoPoint</code>.
 * @param   x The pp.x value to unproject
 * @param   y The pp.y value to unproject
 * @param   gp <code>GeoPoint</code> to store result
 * @return  GeoPoint.
 * @see     #project
 */
@Override
public GeoPoint 
unproject (double x, double y, GeoPoint gp) 
	{
	// Exact inverse of project; a zero scale factor or semi-major axis would divide by zero here.
	double lon = origin.lon + (x - falseOrigin.x) / xScale;
	double lat = origin.lat + (y - falseOrigin.y) / yScale;
	// The results are already in degrees, so no radian conversion is needed.
	gp.set (lon, lat);
	return (gp);
	} /*- End of unproject -*/

} /*- End of PseudoPlateCarree -*/

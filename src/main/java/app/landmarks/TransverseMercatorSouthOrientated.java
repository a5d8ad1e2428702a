package app.landmarks;

/**
 * The south orientated variant of the Transverse Mercator projection.
 */
public 
class TransverseMercatorSouthOrientated extends TransverseMercatorProjection 
{

  public 
  TransverseMercatorSouthOrientated (String name, String ident, Datum datum, ProjectionDatum pdatum)
  {
    super (name, ident, datum, pdatum);
  }
  
	@Override public String   typeName ()				     { return ("TRANSVERSE_MERCATOR_SOUTH_ORIENTATED"); }

	@Override public void     
	setFalseOrigin (double fx, double fy) { super.setFalseOrigin (-fx, -fy); }
  
  @Override public ProjectedPoint 
  project (double lon, double lat, ProjectedPoint pp)
  {
  	// The negation must follow super.project, which adds the stored -fx and -fy.
  	super.project (lon, lat, pp);
  	pp.x = -pp.x;
  	pp.y = -pp.y;
  	return (pp);
  } /*- End of project -*/

  @Override public GeoPoint
  unproject (double x, double y, GeoPoint gp)
  {
  	// Negating before super subtracts -fx, giving fx - x, the same offset that project produced.
  	x = -x; 																	// the axes point west and south
  	y = -y;

  	super.unproject (x, y, gp);
  	return (gp);
  } /*- End of unproject -*/
  
} /*- End of TransverseMercatorSouthOrientated -*/

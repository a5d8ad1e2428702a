package app.landmarks;

/**
 * Lambert Conic Conformal, west orientated (EPSG 9826): the one-standard-parallel method with the
 * x axis pointing west.
 */
public 
class LambertConformalConicWestOrientated extends LambertConformalConic1SP 
{
public 
LambertConformalConicWestOrientated (String name, String ident, Datum datum, ProjectionDatum pdatum)
	{
	super (name, ident, datum, pdatum);
	}

@Override
public String typeName () { return ("LAMBERT_CONFORMAL_CONIC_WEST_ORIENTATED"); }

@Override
public void
setFalseOrigin (double fx, double fy) { super.setFalseOrigin (-fx, fy); }

@Override
public ProjectedPoint
project (double lon, double lat, ProjectedPoint pp)
	{
	// Negated after super.project, which adds the stored -fx.
	super.project (lon, lat, pp);
	pp.x = -pp.x;
	return (pp);
	} /*- End of project -*/

@Override
public GeoPoint
unproject (double x, double y, GeoPoint gp) { return (super.unproject (-x, y, gp)); }

} /*- End of LambertConformalConicWestOrientated -*/

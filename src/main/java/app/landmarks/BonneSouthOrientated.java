package app.landmarks;

/**
 * Bonne, south orientated (EPSG 9828): the axes point west and south.
 */
public 
class BonneSouthOrientated extends Bonne 
{
public 
BonneSouthOrientated (String name, String ident, Datum datum, ProjectionDatum pdatum)
	{
	super (name, ident, datum, pdatum);
	}

@Override
public String typeName () { return ("BONNE_SOUTH_ORIENTATED"); }

@Override
public void
setFalseOrigin (double fx, double fy) { super.setFalseOrigin (-fx, -fy); }

@Override
public ProjectedPoint
project (double lon, double lat, ProjectedPoint pp)
	{
	// Negated after super.project, which adds the stored -fx and -fy.
	super.project (lon, lat, pp);
	pp.x = -pp.x;
	pp.y = -pp.y;
	return (pp);
	} /*- End of project -*/

@Override
public GeoPoint
unproject (double x, double y, GeoPoint gp) { return (super.unproject (-x, -y, gp)); }

} /*- End of BonneSouthOrientated -*/

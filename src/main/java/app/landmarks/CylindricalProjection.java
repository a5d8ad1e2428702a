package app.landmarks;

/**
 * The base of the cylindrical projections.
 */
public abstract
class CylindricalProjection extends MapProjection 
{
protected 
CylindricalProjection (String name, String ident, Datum datum, ProjectionDatum pdatum)
	{
	super (name, ident, datum, pdatum);
	}

} /*- End of CylindricalProjection -*/

package app.landmarks;

/**
 * The base of the azimuthal projections.
 */
public abstract
class AzimuthalProjection extends MapProjection 
{
protected 
AzimuthalProjection (String name, String ident, Datum datum, ProjectionDatum pdatum)
	{
	super (name, ident, datum, pdatum);
	}

} /*- End of AzimuthalProjection -*/

package app.landmarks;

/**
 * Hotine Oblique Mercator, variant B (EPSG 9815): the false origin is at the projection centre.
 */
public 
class ObliqueMercator extends HotineObliqueMercatorVariantA 
{
public 
ObliqueMercator (String name, String ident, Datum datum, ProjectionDatum pdatum)
	{
	super (name, ident, datum, pdatum);
	}

@Override
public String typeName () { return ("HOTINE_OBLIQUE_MERCATOR_VARIANT_B"); }

@Override
protected boolean isCentreOrigin () { return (true); }

} /*- End of ObliqueMercator -*/

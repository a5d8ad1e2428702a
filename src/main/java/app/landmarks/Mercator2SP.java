package app.landmarks;

import static java.lang.Math.*;

/**
 * Mercator, variant B (EPSG 9805): the scale is true on the first standard parallel, from which
 * the equatorial scale factor follows.
 */
public 
class Mercator2SP extends MercatorVariantA 
{
public 
Mercator2SP (String name, String ident, Datum datum, ProjectionDatum pdatum)
	{
	super (name, ident, datum, pdatum);
	scaleFactor = radiusAt (toRadians (pdatum.standardParallel1));
	}

@Override
public String typeName () { return ("MERCATOR_VARIANT_B"); }

} /*- End of Mercator2SP -*/

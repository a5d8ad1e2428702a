package app.landmarks;

/**
 * Builds the shift from a datum to WGS84.
 */
public 
class DatumTransformFactory 
{
/**
 * @param params  the TOWGS84 parameters (3 or 7); null when the datum differs from WGS84 only
 *                by its ellipsoid.
 * @param datum   the datum shifted from.
 */
public DatumTransform
create (double[] params, Datum datum)
	{
	return (new DatumTransform (datum.getEllipsoid (), (params == null) ? new double[7] : params));
	}

} /*- End of DatumTransformFactory -*/

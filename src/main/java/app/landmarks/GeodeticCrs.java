package app.landmarks;

/**
 * A geographic coordinate system: longitude and latitude in degrees on its datum, shifted to WGS84
 * by its datum transform.
 */
public 
class GeodeticCrs implements CrsTransform 
{
private final DatumTransform shift;

/** @param shift  the shift to WGS84, or null for a datum that is WGS84. */
public 
GeodeticCrs (DatumTransform shift) { this.shift = shift; }

@Override
public AxisOrder getAxisOrder () { return (AxisOrder.EAST_NORTH); }

@Override
public GeoPoint
toGeo (double x, double y, GeoPoint gp)
	{
	gp.set (x, y);
	return ((shift == null) ? gp : shift.toWgs84 (gp));
	}

} /*- End of GeodeticCrs -*/

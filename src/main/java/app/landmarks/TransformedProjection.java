package app.landmarks;

/**
 * A projection on a datum other than WGS84, with the datum shift that takes its positions to WGS84.
 */
public 
class TransformedProjection implements CrsTransform 
{
private final Projection2 projection;
private final DatumTransform shift;

public 
TransformedProjection (Projection2 projection, DatumTransform shift)
	{
	this.projection = projection;
	this.shift = shift;
	}

@Override
public AxisOrder getAxisOrder () { return (projection.getAxisOrder ()); }

@Override
public GeoPoint
toGeo (double x, double y, GeoPoint gp)
	{
	return (shift.toWgs84 (projection.unproject (x, y, gp)));
	}

@Override
public Datum getDatum () { return (projection.getDatum ()); }

@Override
public ProjectedPoint
fromLatLon (double lat, double lon, ProjectedPoint p)
	{
	GeoPoint gp = shift.fromWgs84 (new GeoPoint (lon, lat));
	return (projection.project (gp.lon, gp.lat, p));
	}

} /*- End of TransformedProjection -*/

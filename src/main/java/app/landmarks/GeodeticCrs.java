package app.landmarks;

/**
 * A geographic coordinate system: longitude and latitude on its datum, in degrees unless an angular
 * unit is set, shifted to WGS84 by its datum transform.
 */
public 
class GeodeticCrs implements CrsTransform 
{
private final Datum datum;
private final DatumTransform shift;
private double degreesPerUnit = 1.0;

/**
 * @param datum  the datum of the coordinates.
 * @param shift  the shift to WGS84, or null for a datum that is WGS84.
 */
public 
GeodeticCrs (Datum datum, DatumTransform shift)
	{
	this.datum = datum;
	this.shift = shift;
	}

/**
 * The system on the datum that <code>datum</code> builds; a datum without TOWGS84 parameters on a
 * WGS84-compatible ellipsoid needs no shift. <code>code</code> ("EPSG:NONE") is not kept.
 */
public static GeodeticCrs
create (String code, String name, DatumBuilder datum)
	{
	Datum built = datum.build ();
	boolean same = built.getTransformParameters () == null && built.getEllipsoid ().isWgs84Compatible ();
	return (new GeodeticCrs (built, same ? null : new DatumTransformFactory ().create (built.getTransformParameters (), built)));
	}

public Datum getDatum () { return (datum); }

/** The shift to WGS84, or null. */
public DatumTransform getDatumTransform () { return (shift); }

/** Sets the unit of the coordinates (degrees by default). */
public void
setAngularUnit (AngularUnit unit)
	{
	degreesPerUnit = Math.toDegrees (unit.getFactor ());
	}

@Override
public AxisOrder getAxisOrder () { return (AxisOrder.EAST_NORTH); }

@Override
public boolean isGeographic () { return (true); }

@Override
public ProjectedPoint
fromLatLon (double lat, double lon, ProjectedPoint p)
	{
	GeoPoint gp = new GeoPoint (lon, lat);
	if (shift != null)
		shift.fromWgs84 (gp);
	p.set (gp.lon / degreesPerUnit, gp.lat / degreesPerUnit);
	return (p);
	}

@Override
public GeoPoint
toGeo (double x, double y, GeoPoint gp)
	{
	gp.set (x * degreesPerUnit, y * degreesPerUnit);
	return ((shift == null) ? gp : shift.toWgs84 (gp));
	}

} /*- End of GeodeticCrs -*/

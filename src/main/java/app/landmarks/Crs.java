package app.landmarks;

/**
 * A coordinate reference system. Projections, datum-shifted projections and geodetic systems are
 * all handed around as a <code>Crs</code>.
 */
public 
interface Crs 
{
/** The transform of this system's coordinates to WGS84. */
CrsTransform getTransform ();

/** True for a system of longitude and latitude. */
default boolean isGeographic () { return (false); }

/** The datum of the coordinates: the transform's, else WGS84. */
default Datum
getDatum ()
	{
	CrsTransform tr = getTransform ();
	return ((tr == this) ? Datums.WGS84 : tr.getDatum ());
	}

default Ellipsoid getEllipsoid () { return (getDatum ().getEllipsoid ()); }

/** The TOWGS84 parameters of the datum, or null when it needs none. */
default double[] getTransformParameters () { return (getDatum ().getTransformParameters ()); }

/** The system's code, else its datum's name. */
default String
getId ()
	{
	String code = getTransform ().getCode ();
	return ((code != null) ? code : getDatum ().getName ());
	}

/** True for a system of eastings and northings. */
default boolean isProjected () { return (!isGeographic ()); }

/** Fills <code>out</code> with the WGS84 longitude (x) and latitude (y) of the point <code>in</code> of this system. */
default ProjectedPoint
transform (ProjectedPoint in, ProjectedPoint out)
	{
	GeoPoint gp = getTransform ().toGeo (in.x, in.y, new GeoPoint ());
	out.set (gp.lon, gp.lat);
	return (out);
	}

/** Fills <code>out</code> with the WGS84 longitude (x) and latitude (y) of (lon, lat) on this system's datum. */
default ProjectedPoint
transformGeo (double lon, double lat, ProjectedPoint out)
	{
	GeoPoint gp = new GeoPoint (lon, lat);
	Datum datum = getDatum ();
	if (datum.getTransformParameters () != null || !datum.getEllipsoid ().isWgs84Compatible ())
		new DatumTransformFactory ().create (datum.getTransformParameters (), datum).toWgs84 (gp);
	out.set (gp.lon, gp.lat);
	return (out);
	}

/** Fills <code>out</code> (a <code>GeoFix.create ()</code>, say) with the WGS84 position of (x, y). */
default GeoPoint transform (double x, double y, GeoPoint out) { return (getTransform ().toGeo (x, y, out)); }

/** Fills <code>ll</code> with the WGS84 position of (x, y). */
default LatLon
toLatLon (double x, double y, LatLon ll)
	{
	getTransform ().toGeo (x, y, ll);
	return (ll);
	}

/**
 * Fills <code>p</code> with the coordinates of the WGS84 position (lat, lon).
 * @throws CrsException  for a system that converts only to WGS84.
 */
default ProjectedPoint
fromLatLon (double lat, double lon, ProjectedPoint p)
	{
	CrsTransform tr = getTransform ();
	if (tr == this)
		throw new CrsException ("no conversion from WGS84 to " + getClass ().getSimpleName ());
	return (tr.fromLatLon (lat, lon, p));
	}

} /*- End of Crs -*/

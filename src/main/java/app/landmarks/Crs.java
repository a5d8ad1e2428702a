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

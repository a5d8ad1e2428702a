package app.landmarks;

/**
 * Converts the coordinates of a coordinate reference system to WGS84 longitude and latitude.
 */
public 
interface CrsTransform extends Crs 
{
/** The order and letters of the axes. */
AxisOrder getAxisOrder ();

/**
 * Converts the coordinates (x, y) of this system to WGS84, including any datum shift.
 * @return  <code>gp</code>, holding the WGS84 longitude and latitude.
 */
GeoPoint toGeo (double x, double y, GeoPoint gp);

/** A transform is its own. */
@Override
default CrsTransform getTransform () { return (this); }

/** The system's code, such as "EPSG:32631", or null when it has none. */
default String getCode () { return (null); }

} /*- End of CrsTransform -*/

package app.landmarks;

/**
 * A position found by a geodesic computation, such as the destination of a bearing and distance.
 */
public 
class GeodesicPoint extends GeoPoint 
{
public 
GeodesicPoint () {}

/** A position given latitude first, as map files write it. */
public 
GeodesicPoint (double lat, double lon) { super (lon, lat); }

/** A point with no position yet (see isSet). */
public static GeodesicPoint
create ()
	{
	GeodesicPoint point = new GeodesicPoint ();
	point.set (Double.NaN, Double.NaN);
	return (point);
	}

/** Takes the position of another point. */
public void
set (GeoPoint other) { this.set (other.lon, other.lat); }

/** True once the point holds a position. */
public boolean
isSet () { return (!Double.isNaN (this.lon) && !Double.isNaN (this.lat)); }

/**
 * The position written "lat,lon" (a comma, semicolon or blanks between).
 * @throws NumberFormatException  for text that is not two numbers.
 */
public static GeodesicPoint
parse (String text)
	{
	String[] parts = text.trim ().split ("[,;\\s]+");
	if (parts.length != 2)
		throw new NumberFormatException ("not a 'lat,lon' position: '" + text + "'");
	return (new GeodesicPoint (Double.parseDouble (parts[0]), Double.parseDouble (parts[1])));
	}

} /*- End of GeodesicPoint -*/

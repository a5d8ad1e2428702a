package app.landmarks;

/**
 * A geographic fix: a <code>GeoPoint</code> handed between the parsers, the importers and the
 * location tools.
 */
public 
class GeoFix extends GeoPoint 
{
public 
GeoFix () {}

public 
GeoFix (double lon, double lat) { super (lon, lat); }

public 
GeoFix (GeoPoint gp) { super (gp.lon, gp.lat); }

/** An empty fix, to be filled by a transform. */
public static GeoFix
create () { return (new GeoFix ()); }

/** True for a longitude within -180..180 and a latitude within -90..90 (NaN is neither). */
public boolean
isValid () { return (lon >= -180.0 && lon <= 180.0 && lat >= -90.0 && lat <= 90.0); }

} /*- End of GeoFix -*/

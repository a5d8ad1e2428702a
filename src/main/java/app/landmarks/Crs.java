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

} /*- End of Crs -*/

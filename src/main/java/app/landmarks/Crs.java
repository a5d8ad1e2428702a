package app.landmarks;

/**
 * A coordinate reference system. Projections, datum-shifted projections and geodetic systems are
 * all handed around as a <code>Crs</code>.
 */
public 
interface Crs 
{
} /*- End of Crs -*/

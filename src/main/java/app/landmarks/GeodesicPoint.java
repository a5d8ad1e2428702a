package app.landmarks;

/**
 * A position found by a geodesic computation, such as the destination of a bearing and distance.
 */
public 
class GeodesicPoint extends GeoPoint 
{
} /*- End of GeodesicPoint -*/

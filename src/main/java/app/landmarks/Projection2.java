package app.landmarks;

/**
 * A map projection as built by <code>ProjectionFactory</code>: converts between longitude/latitude
 * and grid coordinates on the projection's own datum.
 */
public 
interface Projection2 extends CrsTransform 
{
ProjectedPoint project (double lon, double lat, ProjectedPoint pp);

GeoPoint unproject (double x, double y, GeoPoint gp);

} /*- End of Projection2 -*/

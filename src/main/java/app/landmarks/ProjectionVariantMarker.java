package app.landmarks;

/** 
 * A <code>ProjectionVariantMarker</code> differentiates the variants of a projection.
 */

public 
interface ProjectionVariantMarker 
	extends CrsTransform {} /*- End of ProjectionVariantMarker -*/

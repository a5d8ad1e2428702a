package app.landmarks;

/**
 * A <code>ConformalProjectionMarker</code> identifies the equal-angle projections that thus preserve local shapes.
 */
public 
interface ConformalProjectionMarker 
	extends CrsTransform {}

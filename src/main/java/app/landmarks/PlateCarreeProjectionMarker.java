package app.landmarks;

/**
 * A <code>PlateCarreeProjectionMarker</code> identifies the projections that draw a regular grid.
 */
public 
interface PlateCarreeProjectionMarker 
	extends CrsTransform {}

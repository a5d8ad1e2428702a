package app.landmarks;

/** 
 * A marker interface identifying the implementation of the Mercator variants.
 */

public 
interface  MercatorProjectionMarker 
	extends    CrsTransform {}

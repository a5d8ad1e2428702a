package app.landmarks;

/** A point found in a coordinate format, already on WGS84. */
public class CrsCacheEntry extends CacheEntry {

	public CrsCacheEntry(GeoFix location, Label metadata) {
		super(location, metadata);
	}
}

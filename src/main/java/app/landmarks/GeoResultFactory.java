package app.landmarks;

/**
 * Results of a name search (GeoResult = CacheEntry, as the geocoders give them): a named point,
 * with the source it came from as its comment.
 */
public class GeoResultFactory {

	public static CacheEntry create(String source, MapLocation location, String name) {
		final Label label = new Label(name);
		label.put("comment", source);
		return new CacheEntry(location, label);
	}
}

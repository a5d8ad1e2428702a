package app.landmarks;

/**
 * Turns explorer items into link texts ("<code> <id>") and back. An object is an item shown in a
 * list, a link a place to browse; either answer is null when the item is not the resolver's.
 */
public interface LinkResolver {

	String encodeObject(Place object);

	String encodeLink(Place item);

	Place decodeObject(String code, String id, GeocodeQuery ui);

	Place decodeLink(String code, String id, GeocodeQuery ui);
}

package app.landmarks;

import java.util.ArrayList;

/**
 * A source of places by name (an online geocoder, the platform's, a layer's landmarks).
 */
public interface Geocoder2 {

	/**
	 * The places matching term (GeoResults), nearest to centerPoint first, or null for none. A
	 * strict search keeps to bounds (when given); a lenient one looks anywhere. Throws when the
	 * service fails.
	 */
	ArrayList search(String term, MapLocation centerPoint, GeoBounds bounds, boolean lenient) throws Exception;
}

package app.landmarks;

/**
 * Gives back the place that PlaceSaver saved: placeRestored is asked with the key's type, its data
 * and the progress query, and the feature of the type answers with the place; null when nothing
 * is saved or no feature knows the type.
 */
public class PlaceRestorer {

	public Place restore(Attributes atts, String prefix, EventKey placeRestored, GeocodeQuery query) {
		final String key = atts.getString(prefix + "_Place", null);
		if (key == null) {
			return null;
		}
		final String[] parts = StringUtils.split(key);
		return (Place) EventRegistry.query(placeRestored, parts[0], parts[1], query);
	}
}

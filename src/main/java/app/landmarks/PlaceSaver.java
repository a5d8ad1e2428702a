package app.landmarks;

/**
 * Saves an explorer's place under "<prefix>_Place" as the key that the feature of its type gives
 * (placeSaved, a query with the place: StringUtils.makeKey(type, data)); a place that no feature
 * saves removes the value.
 */
public class PlaceSaver {

	public void save(Attributes atts, Place place, String prefix, EventKey placeSaved) {
		final Object key = place.isEmpty() ? null : EventRegistry.query(placeSaved, place);
		if (key != null) {
			atts.put(prefix + "_Place", key.toString());
		} else {
			atts.remove(prefix + "_Place");
		}
	}
}

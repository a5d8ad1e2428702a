package app.landmarks;

/**
 * The online maps' part of the map's save and restore hooks (MapHooks): the progress names them
 * while a saved map view is stored or put back.
 */
public class MapsHook implements EventListener {

	@Override
	public void onEvent(EventKey key, EventData data) {
		final GeocodeQuery query = data.get(GeocodeQuery.class);
		if (query != null) query.setMessage(Resources.getString(ResourceIds.maps_online_provider_title));
	}
}

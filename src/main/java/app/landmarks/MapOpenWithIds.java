package app.landmarks;

/**
 * The "open with" menu's item ids and the URL templates it expands. Tokens: {$latitude},
 * {$longitude} (degrees), {$zoom} (web map level), {$name} (URL-encoded), {$time_ms}, {$time_s},
 * {$date}, {$date_time}; a provider URL may name another with {$ldks}, {$osm}, {$google}, {$bing},
 * {$here}, {$apple} or {$yandex}. Each template follows its provider's public URL scheme.
 */
public interface MapOpenWithIds {

	int DIRECTIONS_ID = 1;
	int STREET_VIEW_ID = 2;
	int EXTERNAL_ID = 3;
	int EXTERNAL_CHOOSER_ID = 4;

	int LANDMARKS_ID = 10;
	int OSM_ID = 11;
	int GOOGLE_ID = 12;
	int BING_ID = 13;
	int HERE_ID = 14;
	int APPLE_ID = 15;
	int YANDEX_ID = 16;

	int ROUTE_DRIVING_ID = 21;
	int ROUTE_WALKING_ID = 22;
	int ROUTE_CYCLING_ID = 23;
	int ROUTE_TRANSIT_ID = 24;

	/** The coordinates page's copy items, in their order. */
	int PRIMARY_ID = 31;
	int SECONDARY_ID = 32;
	int WGS84_ID = 33;
	int MAIDENHEAD_ID = 34;
	int OLC_ID = 35;
	int GEOHASH_ID = 36;
	int GEO_URI_ID = 37;

	/** The custom providers of the setting, one id each in their order. */
	int CUSTOM_ID_BASE = 100;
	int CUSTOM_ID_MAX = CUSTOM_ID_BASE + 9;

	// Google Maps URLs (api=1): directions, Street View panorama
	String DIRECTIONS_TEMPLATE = "https://www.google.com/maps/dir/?api=1&destination={$latitude},{$longitude}";
	String STREET_VIEW_TEMPLATE = "https://www.google.com/maps/@?api=1&map_action=pano&viewpoint={$latitude},{$longitude}";

	// geo: URI (RFC 5870 and Android's query form), which any map app may take
	String EXTERNAL_TEMPLATE = "geo:0,0?q={$latitude},{$longitude}({$name})";
	String EXTERNAL_DEFAULT_TEMPLATE = "geo:{$latitude},{$longitude}?z={$zoom}";

	/** The app's own page for a point, which the coordinates page shows as its preview link. */
	String LANDMARKS_TEMPLATE = "https://srv.mapsapp.example/preview/?ll={$latitude},{$longitude}&z={$zoom}&n={$name}";
	String LANDMARKS_URL = "{$ldks}";

	String OSM_URL = "https://www.openstreetmap.org/?mlat={$latitude}&mlon={$longitude}#map={$zoom}/{$latitude}/{$longitude}";
	String GOOGLE_URL = "https://www.google.com/maps/search/?api=1&query={$latitude},{$longitude}";
	String BING_URL = "https://www.bing.com/maps?cp={$latitude}~{$longitude}&lvl={$zoom}&sp=point.{$latitude}_{$longitude}_{$name}";
	String HERE_URL = "https://share.here.com/l/{$latitude},{$longitude},{$name}?z={$zoom}";
	String APPLE_URL = "https://maps.apple.com/?ll={$latitude},{$longitude}&z={$zoom}&q={$name}";
	String YANDEX_URL = "https://yandex.com/maps/?pt={$longitude},{$latitude}&z={$zoom}&l=map";

	// Google Maps URLs directions by travel mode
	String DRIVING_TEMPLATE = DIRECTIONS_TEMPLATE + "&travelmode=driving";
	String WALKING_TEMPLATE = DIRECTIONS_TEMPLATE + "&travelmode=walking";
	String CYCLING_TEMPLATE = DIRECTIONS_TEMPLATE + "&travelmode=bicycling";
	String TRANSIT_TEMPLATE = DIRECTIONS_TEMPLATE + "&travelmode=transit";
}

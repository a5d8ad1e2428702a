package app.landmarks;

/**
 * What a name search needs from the map: the box it looks in (null for anywhere), the point
 * results are sorted from, and the sources it asks.
 */
public interface SearchDataSource {

	GeoBounds getBounds();

	GeoFix getLocation();

	SearchSourceList createSources();
}

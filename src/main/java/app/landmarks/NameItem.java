package app.landmarks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The search by name ("Name"): asks its data source's sources in turn and lists what each finds,
 * nearest to the source's location first. The first pass keeps to the source's bounds; when it
 * finds nothing, a lenient pass looks anywhere. A source that fails is skipped, unless nothing is
 * found, when its failure is thrown.
 */
public class NameItem implements SearchItem {

	private final SearchDataSource source;
	private String value = "";

	public NameItem(SearchDataSource source) {
		this.source = source;
	}

	@Override
	public String getId() {
		return "Name";
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public Object parse(GeocodeQuery query, String text) throws Exception {
		final SearchSourceList sources = source.createSources();
		final GeoFix location = source.getLocation();
		final MapLocation center = location != null ? new MapLocation(location) : null;
		final GeoBounds bounds = source.getBounds();
		List<ParseResult> results = search(query, sources, text, center, bounds, false);
		if (results.isEmpty() && bounds != null) {
			results = search(query, sources, text, center, bounds, true);
		}
		return results.isEmpty() ? null : results;
	}

	private List<ParseResult> search(GeocodeQuery query, SearchSourceList sources, String text, final MapLocation center,
			GeoBounds bounds, boolean lenient) throws Exception {
		final List<ParseResult> results = new ArrayList<>();
		Exception failure = null;
		for (Geocoder2 geocoder : sources) {
			if (query.isCanceled()) {
				break;
			}
			try {
				final List<?> found = geocoder.search(text, center, bounds, lenient);
				if (found != null) {
					final List<ParseResult> batch = new ArrayList<>();
					for (Object place : found) {
						batch.add(new ParseResult(place));
					}
					if (center != null) {
						Collections.sort(batch, new Comparator<ParseResult>() {
							@Override
							public int compare(ParseResult a, ParseResult b) {
								return Double.compare(distance(center, a), distance(center, b));
							}
						});
					}
					results.addAll(batch);
				}
			} catch (Exception e) {
				Log.error(this, e, "search " + geocoder);
				failure = e;
			}
		}
		if (results.isEmpty() && failure != null) {
			throw failure;
		}
		return results;
	}

	private static double distance(MapLocation center, ParseResult result) {
		return result.getOrigin() instanceof CacheEntry ? center.distanceTo(((CacheEntry) result.getOrigin()).getLocation()) : Double.MAX_VALUE;
	}
}

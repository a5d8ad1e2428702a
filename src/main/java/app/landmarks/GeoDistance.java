package app.landmarks;

import java.util.List;

/**
 * Lengths along features on the ground.
 */
public final class GeoDistance {

	private GeoDistance() {
	}

	/** The length of a path's line in metres (an area's outline closed); 0 for other features. */
	public static double length(Feature feature) {
		if (!(feature instanceof Path)) return 0;
		final List<GeoFix> points = ((Path) feature).positions();
		double length = 0;
		for (int i = 1; i < points.size(); i++) {
			length += GeodesicUtil.distance(points.get(i - 1), points.get(i));
		}
		if (feature instanceof Area && points.size() > 2) {
			length += GeodesicUtil.distance(points.get(points.size() - 1), points.get(0));
		}
		return length;
	}
}

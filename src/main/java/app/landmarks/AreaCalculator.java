package app.landmarks;

import java.util.List;

/**
 * Surfaces of areas on the sphere of the earth's mean radius.
 */
public final class AreaCalculator {

	private static final double RADIUS = 6371008.8;

	private AreaCalculator() {
	}

	/** The surface inside the area's outline in square metres. */
	public static double area(Area area) {
		final List<GeoFix> points = area.positions();
		final int n = points.size();
		if (n < 3) return 0;
		double sum = 0;
		for (int i = 0; i < n; i++) {
			final GeoPoint a = points.get(i), b = points.get((i + 1) % n);
			sum += Math.toRadians(b.lon - a.lon) * (2 + Math.sin(Math.toRadians(a.lat)) + Math.sin(Math.toRadians(b.lat)));
		}
		return Math.abs(sum * RADIUS * RADIUS / 2);
	}
}

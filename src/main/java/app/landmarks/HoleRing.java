package app.landmarks;

import java.util.ArrayList;
import java.util.List;

/** A ring of positions cut out of a polygon's outline. */
public class HoleRing {

	private final List<GeoFix> points = new ArrayList<>();

	public void addPoint(GeoFix point) {
		points.add(point);
	}

	public List<GeoFix> points() {
		return points;
	}
}

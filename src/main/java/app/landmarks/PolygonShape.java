package app.landmarks;

import java.util.ArrayList;
import java.util.List;

/** One polygon: its outline and the holes in it. */
public class PolygonShape {

	private final List<GeoFix> points = new ArrayList<>();
	private final List<HoleRing> holes = new ArrayList<>();

	/** Adds a position to the outline. */
	public void addPoint(GeoFix point) {
		points.add(point);
	}

	public List<GeoFix> points() {
		return points;
	}

	public void addHole(HoleRing hole) {
		holes.add(hole);
	}

	public List<HoleRing> holes() {
		return holes;
	}
}

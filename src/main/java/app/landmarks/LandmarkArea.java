package app.landmarks;

import java.util.List;

/**
 * An area on the map: the points of its outline, in order. Its position is the middle of their
 * bounds.
 */
public class LandmarkArea extends CacheEntry {

	private final List<MapLocation> points;

	public LandmarkArea(String name, List<MapLocation> points) {
		super(middle(points), new Label(name));
		this.points = points;
	}

	public List<MapLocation> getPoints() {
		return points;
	}

	private static MapLocation middle(List<MapLocation> points) {
		double west = 180, east = -180, south = 90, north = -90;
		for (MapLocation p : points) {
			west = Math.min(west, p.lon);
			east = Math.max(east, p.lon);
			south = Math.min(south, p.lat);
			north = Math.max(north, p.lat);
		}
		return new MapLocation((west + east) / 2, (south + north) / 2);
	}
}

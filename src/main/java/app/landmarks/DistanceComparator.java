package app.landmarks;

import java.util.Comparator;

/**
 * Orders places (CacheEntry) by their distance from a centre, nearest first; without a centre
 * they keep their order.
 */
public class DistanceComparator implements Comparator<CacheEntry> {

	private final MapLocation center;

	public DistanceComparator(MapLocation center) {
		this.center = center;
	}

	@Override
	public int compare(CacheEntry a, CacheEntry b) {
		return center == null ? 0 : Double.compare(center.distanceTo(a.getLocation()), center.distanceTo(b.getLocation()));
	}
}

package app.landmarks;

import java.util.List;

/**
 * A feature made of positions in order (a track, a route, an area's outline).
 */
public interface Path extends Feature {

	List<GeoFix> positions();

	/** Whether its positions carry times (a recorded track), so durations and speeds exist. */
	default boolean hasTimeData() {
		for (GeoFix position : positions()) {
			if (position.hasTime()) return true;
		}
		return false;
	}

	default int getPointCount() {
		return positions().size();
	}

	@Override
	default GeoFix getLocation() {
		return positions().isEmpty() ? null : positions().get(0);
	}
}

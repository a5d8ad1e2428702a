package app.landmarks;

import java.util.ArrayList;
import java.util.List;

/** A route of a landmark file as a landmark: the path through its points. */
public class TrackRoute extends PathObject {

	private final Route route;

	public TrackRoute(ObjectId id, Route route) {
		super(id);
		this.route = route;
	}

	@Override
	public List<GeoFix> positions() {
		final List<GeoFix> positions = new ArrayList<>();
		for (CacheEntry entry : route.entries()) {
			positions.add(entry.getLocation());
		}
		return positions;
	}

	@Override
	public BackupMetadata getAttributes() {
		return route.metadata();
	}
}

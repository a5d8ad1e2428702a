package app.landmarks;

import java.util.ArrayList;
import java.util.List;

/** A path of recorded or imported positions, with its named fields. */
public class Track implements Path {

	private final BackupMetadata metadata;
	private final List<GeoFix> positions = new ArrayList<>();
	private final List<CacheEntry> waypoints = new ArrayList<>();

	public Track(BackupMetadata metadata) {
		this.metadata = metadata;
	}

	/** The named fields (name, comment, desc, color, ...), or null. */
	public BackupMetadata metadata() {
		return metadata;
	}

	@Override
	public BackupMetadata getAttributes() {
		return metadata;
	}

	/** All positions, in order. */
	@Override
	public List<GeoFix> positions() {
		return positions;
	}

	/** The named fields (metadata()). */
	public BackupMetadata getMetadata() {
		return metadata;
	}

	/** The name made fit for a file name ("track" when unnamed). */
	public String getFileName() {
		final String name = metadata != null ? metadata.getValue("name") : null;
		return FileUtils.sanitize(name != null ? name : "track");
	}

	public void addPoint(GeoFix point) {
		positions.add(point);
	}

	/** The waypoints that go with it (taken on the way). */
	public List<CacheEntry> getWaypoints() {
		return waypoints;
	}

	/** Adds a waypoint taken on the way; the track becomes its container. */
	public void addWaypoint(CacheEntry waypoint) {
		waypoints.add(waypoint);
		waypoint.setContainer(this);
	}

	/** Whether it has a position to show. */
	public boolean isValid() {
		return !positions.isEmpty();
	}

	/** The time of its first position; 0 when it has none. */
	public long startTime() {
		return positions.isEmpty() ? 0 : positions.get(0).getTime();
	}

	/** The index of the position at the target's place; -1 when it has none there. */
	public int indexOf(MapTarget target) {
		final GeoFix p = target.position();
		for (int i = 0; i < positions.size(); i++) {
			if (positions.get(i).lon == p.lon && positions.get(i).lat == p.lat) return i;
		}
		return -1;
	}
}

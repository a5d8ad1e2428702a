package app.landmarks;

import java.util.ArrayList;
import java.util.List;

/** A track in segments: the points added go into the open segment, endSegment ends it. */
public class MultiSegmentTrack extends Track {

	private final List<TrackSegment> segments = new ArrayList<>();
	private TrackSegment open;

	public MultiSegmentTrack(BackupMetadata metadata) {
		super(metadata);
	}

	@Override
	public void addPoint(GeoFix point) {
		if (open == null) {
			open = new TrackSegment();
			segments.add(open);
		}
		open.addPoint(point);
		super.addPoint(point);
	}

	/** Ends the open segment; the next point starts a new one. */
	public void endSegment() {
		open = null;
	}

	public List<TrackSegment> segments() {
		return segments;
	}
}

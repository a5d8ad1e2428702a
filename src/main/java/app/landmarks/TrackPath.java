package app.landmarks;

import java.util.List;

/** A track of a landmark file as a landmark. */
public class TrackPath extends PathObject {

	private final Track track;

	public TrackPath(ObjectId id, Track track) {
		super(id);
		this.track = track;
	}

	@Override
	public List<GeoFix> positions() {
		return track.positions();
	}

	@Override
	public BackupMetadata getAttributes() {
		return track.getAttributes();
	}
}

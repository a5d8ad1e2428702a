package app.landmarks;

import java.util.ArrayList;
import java.util.List;

/** A path of recorded or imported positions, with its named fields. */
public class Track implements Path {

	private final BackupMetadata metadata;
	private final List<GeoFix> positions = new ArrayList<>();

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
}

package app.landmarks;

import java.io.IOException;

/**
 * Writes a track (.trk) in the landmark file format (LandmarkFiles): a file named after the track
 * that holds the track, in segments, and the waypoints given.
 */
public class TrackFileWriter {

	public TrackFileWriter(ModuleData file, Track track, CacheEntry... waypoints) throws IOException {
		final LandmarkBackup backup = new LandmarkBackup(file.getLocalFile());
		if (track.metadata() != null) {
			backup.metadata().putAll(track.metadata());
		}
		MultiSegmentTrack segments = track instanceof MultiSegmentTrack ? (MultiSegmentTrack) track : null;
		if (segments == null) {
			segments = new MultiSegmentTrack(track.metadata());
			for (GeoFix point : track.positions()) {
				segments.addPoint(point);
			}
		}
		backup.root().add(LandmarkFiles.TRACK, segments);
		for (CacheEntry waypoint : waypoints) {
			backup.root().add(LandmarkFiles.POINT, waypoint);
		}
		LandmarkFiles.write(backup, file.getLocalFile());
	}
}

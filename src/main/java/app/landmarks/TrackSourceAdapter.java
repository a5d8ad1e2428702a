/*
 * Gives a new track an overlay with no file of its own. Saving writes a new .trk file, named after
 * the track, into the landmark pipeline's current folder, then registers the track for the
 * session.
 */
package app.landmarks;

import java.io.IOException;

/** A new track of the landmark storage: saving writes it to the storage's current folder. */
public class TrackSourceAdapter implements TrackSource {

	private final RequestPipeline landmarkSource;
	private final TrackOverlay overlay;

	private TrackSourceAdapter(RequestPipeline landmarkSource, Track track) {
		this.landmarkSource = landmarkSource;
		this.overlay = new TrackOverlay(track, null);
	}

	public static TrackSourceAdapter create(HostContext host, RequestPipeline landmarkSource, Track track) {
		return new TrackSourceAdapter(landmarkSource, track);
	}

	@Override
	public TrackOverlay getOverlay() {
		return overlay;
	}

	@Override
	public void save(Track track) throws IOException {
		new TrackFileWriter(landmarkSource.getCurrentFolder().createFile(track.getFileName(), ".trk"), track);
		TrackRegistry.add(track);
	}
}

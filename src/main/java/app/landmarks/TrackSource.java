package app.landmarks;

import java.io.IOException;

/** Where a track being edited comes from: its overlay on the map, and where saving writes it. */
public interface TrackSource {

	TrackOverlay getOverlay();

	void save(Track track) throws IOException;
}

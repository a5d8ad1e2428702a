package app.landmarks;

import java.util.ArrayList;
import java.util.List;

/** The tracks saved in this session, newest last. */
public final class TrackRegistry {

	private static final List<Track> tracks = new ArrayList<>();

	private TrackRegistry() {
	}

	public static synchronized void add(Track track) {
		tracks.remove(track);
		tracks.add(track);
	}
}

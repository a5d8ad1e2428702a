package app.landmarks;

/** A track selected on the map, shown by its overlay. */
public class TrackSelection extends MapSelection {

	private final TrackOverlay overlay;
	private final Track track;

	public TrackSelection(TrackOverlay overlay, Track track) {
		this.overlay = overlay;
		this.track = track;
	}

	public TrackOverlay getOverlay() {
		return overlay;
	}

	public Track getTrack() {
		return track;
	}

	public void setActive(boolean active) {
		overlay.setActive(active);
	}
}

package app.landmarks;

/** One unbroken run of a track's positions. */
public class TrackSegment extends Track {

	public TrackSegment() {
		super(null);
	}
}

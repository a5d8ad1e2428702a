/*
 * Wraps one multi-segment track as a tree node; the track is fixed at construction and returned by
 * track().
 */
package app.landmarks;

/** The node of a track. */
public class TrackNode extends TreeNodes {

	private final MultiSegmentTrack track;

	public TrackNode(MultiSegmentTrack track) {
		super(false);
		this.track = track;
	}

	public MultiSegmentTrack track() {
		return track;
	}
}

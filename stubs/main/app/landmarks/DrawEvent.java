package app.landmarks;

/**
 * STAND-IN, part of the map renderer stand-in (see MapController): one frame of the map view. The
 * layout version changes when the view's size does; the bounds are the view's, in pixels.
 */
public class DrawEvent {

	private final long layoutVersion;
	private final Bounds bounds;

	public DrawEvent(long layoutVersion, Bounds bounds) {
		this.layoutVersion = layoutVersion;
		this.bounds = bounds;
	}

	public long getLayoutVersion() {
		return layoutVersion;
	}

	public Bounds getBounds() {
		return bounds;
	}
}

package app.landmarks;

/**
 * STAND-IN, part of the map renderer stand-in (see MapController): what a map painter draws with,
 * the frame being drawn.
 */
public class RenderContext {

	private final DrawEvent drawEvent;

	public RenderContext(DrawEvent drawEvent) {
		this.drawEvent = drawEvent;
	}

	public DrawEvent getDrawEvent() {
		return drawEvent;
	}
}

package app.landmarks;

/**
 * STAND-IN, part of the map renderer stand-in (see MapController): one frame of the map view. The
 * layout version changes when the view's size does; the bounds are the view's, in pixels. The map
 * is Web Mercator: the view's top-left pixel (left, top) lies in the whole map of worldSize pixels
 * square; the scale is the map's (2 to the power of the zoom).
 */
public class DrawEvent {

	private final long layoutVersion;
	private final Bounds bounds;
	private final double left;
	private final double top;
	private final double worldSize;
	private final double scale;

	public DrawEvent(long layoutVersion, Bounds bounds, double left, double top, double worldSize, double scale) {
		this.layoutVersion = layoutVersion;
		this.bounds = bounds;
		this.left = left;
		this.top = top;
		this.worldSize = worldSize;
		this.scale = scale;
	}

	public long getLayoutVersion() {
		return layoutVersion;
	}

	public Bounds getBounds() {
		return bounds;
	}

	public double getScale() {
		return scale;
	}

	/** The view in pixels. */
	public Rect2 getScreenRect() {
		return new Rect2(bounds.left, bounds.top, bounds.right, bounds.bottom);
	}

	/** Fills screen with the pixel of the WGS84 longitude (x) and latitude (y) of geo. */
	public ProjectedPoint toScreen(ProjectedPoint geo, ProjectedPoint screen) {
		final double sin = Math.sin(Math.toRadians(geo.y));
		screen.set((geo.x + 180) / 360 * worldSize - left, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize - top);
		return screen;
	}

	/** The WGS84 corners of the view. */
	public Quad getVisibleQuad() {
		final Quad quad = new Quad();
		toGeo(bounds.left, bounds.top, quad.topLeft);
		toGeo(bounds.right, bounds.top, quad.topRight);
		toGeo(bounds.right, bounds.bottom, quad.bottomRight);
		toGeo(bounds.left, bounds.bottom, quad.bottomLeft);
		return quad;
	}

	private void toGeo(double x, double y, Point geo) {
		geo.set((x + left) / worldSize * 360 - 180, Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * (y + top) / worldSize)))));
	}
}

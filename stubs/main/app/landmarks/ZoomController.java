package app.landmarks;

/**
 * STAND-IN, part of the map renderer stand-in (see MapController): ends a zoom gesture on a whole
 * zoom step, the next larger for ZOOM_IN, the next smaller for ZOOM_OUT, else the nearest (recorded in
 * the map's calls as "finish mode").
 */
public class ZoomController {

	private final MapController map;

	ZoomController(MapController map) {
		this.map = map;
	}

	/** The stand-in draws a slide as any zoom: it keeps nothing of it. */
	public void setSliding(boolean sliding) {
	}

	public void finish(Integer mode) {
		map.calls.add("finish " + mode);
		final double zoom = map.getZoom();
		map.setZoom(mode == SliderMode.ZOOM_IN ? Math.ceil(zoom) : mode == SliderMode.ZOOM_OUT ? Math.floor(zoom) : Math.rint(zoom), true);
	}
}

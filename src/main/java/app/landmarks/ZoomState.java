package app.landmarks;

/**
 * Zooms the map a whole step in or out (the volume keys).
 */
public class ZoomState {

	private final MapController map;

	public ZoomState(MapController map) {
		this.map = map;
	}

	public void zoomIn() {
		map.setZoom(map.getZoom() + 1, true);
	}

	public void zoomOut() {
		map.setZoom(map.getZoom() - 1, true);
	}
}

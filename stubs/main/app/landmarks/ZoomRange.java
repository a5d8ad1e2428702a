package app.landmarks;

/**
 * STAND-IN, part of the map renderer stand-in (see MapController): the zoom limits of a map source,
 * its lowest and highest level (MapController.MIN_ZOOM and MAX_ZOOM without a source), as natural
 * logs for the zoom sliders, which move the zoom on a log scale. That scale has no 0: a lowest
 * level of 0 counts as 1.
 */
public class ZoomRange {

	private double min = Double.MAX_VALUE;
	private double max = -Double.MAX_VALUE;

	public ZoomRange(TileLayer source) {
		for (int i = 0; source != null && i < source.getLevelCount(); i++) {
			min = Math.min(min, source.getLevel(i).getZoom());
			max = Math.max(max, source.getLevel(i).getZoom());
		}
		if (min > max) {
			min = MapController.MIN_ZOOM;
			max = MapController.MAX_ZOOM;
		}
	}

	public double getMin() {
		return Math.max(1, min);
	}

	public double getMax() {
		return Math.max(getMin(), max);
	}

	public double getMinLog() {
		return Math.log(getMin());
	}

	public double getMaxLog() {
		return Math.log(getMax());
	}
}

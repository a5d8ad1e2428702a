package app.landmarks;

/**
 * STAND-IN, part of the map renderer stand-in (see MapController): the state of the map's display
 * that the overlays read. It keeps what the app's code sets: the scale the view is fixed at (NaN:
 * none, the zoom decides) and the display factor; the map's controls are never hidden.
 */
public class ViewState {

	private float scale = Float.NaN;
	private float factor = 1;

	/** The canvas of the display; the stand-in keeps none (its map draws on the views' canvases). */
	public android.graphics.Canvas getCanvas() {
		return null;
	}

	/** Whether the controls drawn over the map (the zoom sliders) are hidden: never, nothing hides them. */
	public boolean isHidden() {
		return false;
	}

	/** The scale the view is fixed at, NaN (or 0) when none is. */
	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getFactor() {
		return factor;
	}

	public void setFactor(float factor) {
		this.factor = factor;
	}
}

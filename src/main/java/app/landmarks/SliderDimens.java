package app.landmarks;

/**
 * Sizes of the zoom sliders at the map's right edge, in pixels: the track's width and inset, the
 * thumb (the canvas_zoom_slider_36 icon), the room kept below the track for the action bar, and
 * the look of the thumb.
 */
public final class SliderDimens {

	public static final float width = DisplayScale.toScaled(48.0f);
	public static final float inset = DisplayScale.toScaled(4.0f);
	public static final float thumbSize = DisplayScale.toScaled(36.0f);
	public static final float bottomMargin = ActionMenu.menuHeight + DisplayScale.toScaled(8.0f);
	/** The thumb is drawn on a patch of the slider's colour, so that it shows on any map. */
	public static final boolean showThumbBackground = true;
	/** The thumb's alpha, that of the map's buttons (map.buttons.alpha, 0 to 1). */
	public static final int alpha = ColorUtil.toAlpha(AppServices.settings.getFloat("map.buttons.alpha", 1.0f));

	private SliderDimens() {
	}
}

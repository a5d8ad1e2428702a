package app.landmarks;

/**
 * Hears the painter registry: its painters were reset (to be drawn anew), or shown or hidden.
 */
public interface PainterObserver {

	void onPainterReset(PainterRegistry painters);

	void onPainterVisibility(PainterRegistry painters, boolean isVisible);
}

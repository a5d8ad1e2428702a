package app.landmarks;

/**
 * Part 2 of the events.
 * 
 */
public class MapEvents2 extends EventRegistry {
	/**
	 * Called from the canvas view controler BEFORE the canvas view is added to
	 * the layout.
	 */
	public final Event beforeMapViewDisplayed = new Event("beforeMapControlerViewDisplayed_UIT");

	/**
	 * Called from the canvas view controler AFTER the canvas is removed from
	 * the layout.
	 */
	public final Event afterMapViewHidden = new Event("afterMapControlerViewHidden_UIT");

	/**
	 * Called from the canvas view controler when the canvas view size changed.
	 */
	public final Event mapViewSizeChanged = new Event("onMapControlerViewSizeChanged_UIT");

	/**
	 * Fired before a side view is displayed
	 */
	public final Event beforeSideViewDisplayed = new Event("beforeSideViewDisplayed");

	/**
	 * Fired after a side view is removed
	 */
	public final Event afterSideViewRemoved = new Event("afterSideViewRemoved");

	/**
	 * The name string passed to Event need not match the field name. The map view events above
	 * differ from their fields, so trace listeners by field.
	 */
	public final Event offlineModeChanged = new Event("onOfflineModeChanged");

	public final Event offlineModeChangedAgain = new Event("onOfflineModeChanged");

	/**
	 * Called when the user starts a long press on the map view.
	 */
	public final Event canvasLongPressStarted = new Event("onCanvasLongPressEventStarted");

	/**
	 * Called when the user completes a long press on the map view.
	 */
	public final Event canvasLongPressEnded = new Event("onCanvasLongPressEventEnded");
}

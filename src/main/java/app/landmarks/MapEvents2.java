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
	public final EventKey beforeMapViewDisplayed = new EventKey("beforeMapControlerViewDisplayed_UIT");

	/**
	 * Called from the canvas view controler AFTER the canvas is removed from
	 * the layout.
	 */
	public final EventKey afterMapViewHidden = new EventKey("afterMapControlerViewHidden_UIT");

	/**
	 * Called from the canvas view controler when the canvas view size changed.
	 */
	public final EventKey mapViewSizeChanged = new EventKey("onMapControlerViewSizeChanged_UIT");

	/**
	 * Fired before a side view is displayed
	 */
	public final EventKey beforeSideViewDisplayed = new EventKey("beforeSideViewDisplayed");

	/**
	 * Fired after a side view is removed
	 */
	public final EventKey afterSideViewRemoved = new EventKey("afterSideViewRemoved");

	/**
	 * The name string passed to Event need not match the field name. The map view events above
	 * differ from their fields, so trace listeners by field.
	 */
	public final EventKey offlineModeChanged = new EventKey("onOfflineModeChanged");

	public final EventKey offlineModeChangedAgain = new EventKey("onOfflineModeChangedAgain");

	/**
	 * Called when the user starts a long press on the map view.
	 */
	public final EventKey canvasLongPressStarted = new EventKey("onCanvasLongPressEventStarted");

	/**
	 * Called when the user completes a long press on the map view.
	 */
	public final EventKey canvasLongPressEnded = new EventKey("onCanvasLongPressEventEnded");

	/**
	 * Asks the screen to refresh its content view soon.
	 */
	public final EventKey refreshRequested = new EventKey("onRefreshRequested");

	@Override
	public void initEvents() {
		register(new EventKey[] { beforeMapViewDisplayed, afterMapViewHidden, mapViewSizeChanged, beforeSideViewDisplayed,
				afterSideViewRemoved, offlineModeChanged, offlineModeChangedAgain, canvasLongPressStarted, canvasLongPressEnded,
				refreshRequested });
	}
}

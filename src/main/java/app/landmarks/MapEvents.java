package app.landmarks;

/**
 * Events raised by the map view. Each event field is active only once it has been passed to
 * register in initEvents.
 */
public class MapEvents extends EventRegistry {

	public final EventKey afterViewInitialized = new EventKey("afterViewInitialized");

	public final EventKey afterLocationChanging = new EventKey("afterLocationChanging");

	public final EventKey afterLocationChangedUI = new EventKey("afterLocationChanged_UIT");

	/**
	 * The only event created with the extra true flag. It is separate from the UI-thread variant
	 * above.
	 */
	public final EventKey afterLocationChangedBT = new EventKey("afterLocationChanged_BT", true);
	
	public final EventKey afterScaleValueChanging = new EventKey("afterScaleValueChanging");
	
	public final EventKey afterScaleValueChanged = new EventKey("afterScaleValueChanged");

	public final EventKey onPainterSaved = new EventKey("onPainterSaved");

	public final EventKey onPainterRestored = new EventKey("onPainterRestored");

	public final EventKey onPainterAttributesChanged = new EventKey("onPainterAttributesChanged");

	public final EventKey afterPaintersChanging = new EventKey("afterPaintersChanging");

	public final EventKey afterPaintersChanged = new EventKey("afterPaintersChanged");
	
	public final EventKey isCurrentPaintersListSaved = new EventKey("isCurrentPaintersListSaved");

	public final EventKey onDisplayFlagsChanged = new EventKey("onDisplayFlagsChanged");

	public final EventKey onDrawOnMapInfos = new EventKey("onDrawOnMapInfos");

	public final EventKey onDrawControls = new EventKey("onDrawControls");

	public final EventKey onDrawHiddenControls = new EventKey("onDrawHiddenControls");

	/** The view drew a frame: a DrawEvent and the Canvas, for overlays to draw on. */
	public final EventKey drawEvent = new EventKey("onDraw");

	/** A touch or scroll on the view (a TouchPoint), dispatched until a listener takes it. */
	public final EventKey touch = new EventKey("onTouch");

	/** The zoom changed: the new zoom. */
	public final EventKey zoomChanged = new EventKey("onZoomChanged");

	/** The map's source, and with it the zoom limits, changed. */
	public final EventKey zoomLimitsChanged = new EventKey("onZoomLimitsChanged");

	/** The selected place changed: the MapLocation, or null for none. */
	public final EventKey selectionChanged = new EventKey("onSelectionChanged");

	/** The layers on the map changed: an ArrayList of the MapLayers, the current (bottom) one first. */
	public final EventKey onLayersSelected = new EventKey("onLayersSelected");

	@Override
	public void initEvents() {

		// Only events in this array are registered. A new event field must also be added here.
		register(new EventKey[]
		{afterViewInitialized, afterLocationChanging, afterLocationChangedUI, afterLocationChangedBT, 
				afterScaleValueChanging, afterScaleValueChanged, onPainterSaved, onPainterRestored,
				onPainterAttributesChanged, afterPaintersChanging, afterPaintersChanged, isCurrentPaintersListSaved,
				onDisplayFlagsChanged, onDrawOnMapInfos, onDrawControls, onDrawHiddenControls, drawEvent, touch,
				zoomChanged, zoomLimitsChanged, selectionChanged, onLayersSelected}
		);
	}
}

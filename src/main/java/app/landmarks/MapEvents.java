package app.landmarks;

/**
 * Events raised by the map view. Each event field is active only once it has been passed to
 * register in initEvents.
 */
public class MapEvents extends EventRegistry {

	public final Event afterViewInitialized = new Event("afterViewInitialized");

	public final Event afterLocationChanging = new Event("afterLocationChanging");

	public final Event afterLocationChangedUI = new Event("afterLocationChanged_UIT");

	/**
	 * The only event created with the extra true flag. It is separate from the UI-thread variant
	 * above.
	 */
	public final Event afterLocationChangedBT = new Event("afterLocationChanged_BT", true);
	
	public final Event afterScaleValueChanging = new Event("afterScaleValueChanging");
	
	public final Event afterScaleValueChanged = new Event("afterScaleValueChanged");

	public final Event onPainterSaved = new Event("onPainterSaved");

	public final Event onPainterRestored = new Event("onPainterRestored");

	public final Event onPainterAttributesChanged = new Event("onPainterAttributesChanged");

	public final Event afterPaintersChanging = new Event("afterPaintersChanging");

	public final Event afterPaintersChanged = new Event("afterPaintersChanged");
	
	public final Event isCurrentPaintersListSaved = new Event("isCurrentPaintersListSaved");

	public final Event onDisplayFlagsChanged = new Event("onDisplayFlagsChanged");

	public final Event onDrawOnMapInfos = new Event("onDrawOnMapInfos");

	public final Event onDrawControls = new Event("onDrawControls");

	public final Event onDrawHiddenControls = new Event("onDrawHiddenControls");

	@Override
	public void initEvents() {

		// Only events in this array are registered. A new event field must also be added here.
		register(new Event[]
		{afterViewInitialized, afterLocationChanging, afterLocationChangedUI, afterLocationChangedBT, 
				afterScaleValueChanging, afterScaleValueChanged, onPainterSaved, onPainterRestored,
				onPainterAttributesChanged, afterPaintersChanging, afterPaintersChanged, 
				onDisplayFlagsChanged, onDrawOnMapInfos, onDrawControls, onDrawHiddenControls}
		);
	}
}

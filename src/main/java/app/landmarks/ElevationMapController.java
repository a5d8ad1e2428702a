/*
 * Tracks whether the saved painter list shows an elevation layer and keeps a painter binding for
 * that layer. On afterPaintersChanged, it either re-subscribes to the painter registry while the
 * list is unsaved, or records the current item as demMap when that item is an ElevationMapLayer
 * and stops listening. The registry callbacks rebuild the binding on reset or, when visible, pass
 * demMap to the owner's showMapItem. unregister removes both listeners and stops the binding.
 */
package app.landmarks;

public class ElevationMapController implements Lifecycle, PainterObserver, EventListener {
	private ElevationMapLayer demMap = null;

	private PainterBinding demPainter = null;
	
	private final ElevationManager owner;
	
	private final MapController mapModel;

	private final MapEvents mapLayers;

	private final PainterFactory painterFactory;

	private final PainterRegistry painterSource;

	public ElevationMapController(ElevationManager owner,ScreenUiController dataLayers) {
		this.owner = owner;
		this.mapModel = dataLayers.getMapView();
		this.mapLayers = mapModel.getEvents();
		this.painterFactory = owner;
		this.painterSource = owner.getPainters();
	}
	
	public void register() {
		mapLayers.afterPaintersChanged.addListener(this); 
	}
	
	@Override
	public void unregister() {
		mapLayers.afterPaintersChanged.removeListener(this);
		unregisterPainter();
		releasePainter();
	}
	
	public int getPriority() {
		return 52;
	}

	private void unregisterPainter() {
		this.painterSource.removeListener(this);
	}
	
	private void refresh() {
		// Removing the listener first means it is never added twice; it is added back only while
		// demMap is set.
		unregisterPainter();
		if (demMap != null) this.painterSource.addListener(this);
	}
	
	private void showMap(ElevationMapLayer map) { 
		if (map != null) {
			demPainter = new PainterBinding(painterFactory,map);
			demPainter.start();
		}
	}
	
	private void releasePainter() {
		if (demPainter != null) {
			// The binding is stopped before it is released.
			demPainter.stop();
			demPainter = (PainterBinding)Refs.release(demPainter);
		}
	}
	
	@Override
	public void onPainterReset(PainterRegistry painters) {
		// A reset drops the old binding and binds demMap again; a null demMap leaves no binding.
		releasePainter();
		showMap(demMap);
	}
	
	@Override
	public void onPainterVisibility(PainterRegistry painters,boolean isVisible) {
		// Any visibility change drops the binding. When visible, demMap is shown at index 0
		// through the owner instead of through a new binding.
		releasePainter();
		if (isVisible) {
			ElevationMapLayer demMap = this.demMap;
			if (demMap != null) {
				owner.showMapItem(demMap,0);
			}
		}
	}
	
	@Override
	public void onEvent(EventKey trigger,EventData r) {
		if (trigger == mapLayers.afterPaintersChanged) {
			// While the painter list is unsaved, the controller keeps listening to the registry.
			// Once the list is saved, it records the item and stops listening.
			if (!painterSource.isCurrentPaintersListSaved()) this.refresh();
			else {
				MapItem item = painterSource.getCurrentItem();
				if (item instanceof ElevationMapLayer) {
					demMap = (ElevationMapLayer)item;
				}
				else demMap = null;
				unregisterPainter();  // map has changed, stop listening for dem map layer changes
			}
		}
	}	
}

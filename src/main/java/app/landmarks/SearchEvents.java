/*
 * Event registry with four keys for importing KMX files and overlays and for the point after
 * imported overlays or landmarks are displayed.
 */
package app.landmarks;

public class SearchEvents extends EventRegistry
	{
	// Fields
	public final EventKey importableKmxFileEvent;
	public final EventKey importableKmxOverlaysEvent;
	public final EventKey overlaysDisplayedEvent;
	public final EventKey landmarksDisplayedEvent;

	public SearchEvents() {
		importableKmxFileEvent = new EventKey("onImportableKmxFile");
		importableKmxOverlaysEvent = new EventKey("onImportableKmxOverlays");
		// Key names for the two display keys start with "after", unlike the two import keys.
		overlaysDisplayedEvent = new EventKey("afterImportedOverlaysDisplayed");
		landmarksDisplayedEvent = new EventKey("afterImportedLandmarksDisplayed");
	}

	}

package app.landmarks;

/**
 * The landmarks core module, in slot 2 of the app's modules.
 */
public class FeatureSet {

	public static final int MODULE_ID = 2;

	private final CoreEvents events = (CoreEvents) EventRegistry.bindAll(new CoreEvents());

	public CoreEvents getEvents() {
		return events;
	}
}

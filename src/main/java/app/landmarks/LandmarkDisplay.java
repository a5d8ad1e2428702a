package app.landmarks;

/**
 * The landmark shown as the target on the map (set as target): show makes a landmark the target
 * and tells targetChanged.
 */
public class LandmarkDisplay extends EventRegistry {

	public final EventKey targetChanged = new EventKey("onTargetChanged");
	private LandmarkBase target;

	@Override
	public void registerEvents() {
		register(new EventKey[] { targetChanged });
	}

	public void show(LandmarkBase landmark) {
		target = landmark;
		targetChanged.fire(landmark);
	}

	/** The target, or null. */
	public LandmarkBase getTarget() {
		return target;
	}
}

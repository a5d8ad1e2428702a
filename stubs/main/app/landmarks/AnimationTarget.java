package app.landmarks;

/**
 * STAND-IN, part of the map renderer stand-in (see MapController): what drives the map's rotation
 * while it holds the RotationTarget.
 */
public interface AnimationTarget {

	int getPriority();

	boolean isUserDriven();

	/** Where the rotation should end, NaN when the user drives it. */
	float getTargetValue();

	void onAcquired(RotationTarget target);

	void onReleased(RotationTarget target);
}

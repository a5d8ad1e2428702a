package app.landmarks;

/**
 * STAND-IN, part of the map renderer stand-in (see MapController): the map's rotation in degrees.
 * One AnimationTarget at a time holds the rotation; its values turn the map from where it stood
 * when it acquired it. Neither it nor a pitch is drawn: the map's calls record them as "rotation
 * degrees" (the map's angle) and "pitch degrees".
 */
public class RotationTarget {

	private final MapController map;
	private AnimationTarget holder;
	private float base;
	private float rotation;

	RotationTarget(MapController map) {
		this.map = map;
	}

	public void acquire(AnimationTarget target) {
		if (holder != target) {
			if (holder != null) {
				holder.onReleased(this);
			}
			holder = target;
			base = rotation;
			target.onAcquired(this);
		}
	}

	public void release(AnimationTarget target) {
		if (holder == target) {
			holder = null;
			target.onReleased(this);
		}
	}

	public void setRotation(AnimationTarget target, float degrees) {
		if (holder == target) {
			rotation = base + degrees;
			map.calls.add("rotation " + rotation);
			map.invalidate();
		}
	}

	/** The stand-in does not animate: the rotation is set at once. */
	public void animateRotation(AnimationTarget target, float degrees, long durationMs) {
		setRotation(target, degrees);
	}

	public void setPitch(float degrees) {
		map.calls.add("pitch " + degrees);
	}
}

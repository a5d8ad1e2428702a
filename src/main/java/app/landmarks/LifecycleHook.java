package app.landmarks;

/**
 * A part that the screen or the core starts and lets go of with its host.
 */
public interface LifecycleHook {

	/** Registers the part's listeners, once its host is up. */
	default void onInitialize() {
	}
}

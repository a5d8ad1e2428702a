package app.landmarks;

/**
 * A part that the screen or the core starts and lets go of with its host.
 */
public interface LifecycleHook {
}

package app.landmarks;

/**
 * A module that runs a background task of the app's task service while it is attached: the
 * registry attaches it at start (FeatureRegistry.restoreState), detach stops the task.
 */
public interface TaskHost {

	void attach();

	void detach();
}

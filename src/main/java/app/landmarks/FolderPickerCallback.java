package app.landmarks;

/** What a FolderPicker does with its answer. */
public abstract class FolderPickerCallback {

	/** The name and target were picked (the runner is null when the pick needs none). */
	public abstract void onPicked(FolderPicker picker, ProgressRunner runner);

	/** The user goes on without saving. */
	public abstract void onSkipped(FolderPicker picker);
}

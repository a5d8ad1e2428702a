package app.landmarks;

/**
 * Follow-up that runs after a successful write.
 */
class EditorSaveSuccess extends BackgroundTask {
	
	//==============================================================================================
	// Attributes
	//==============================================================================================
	
	final EditorSaveCallback saver;
	
	private final BackgroundTask onSuccess;
	private final ProgressRunner saveTask;
	
	//==============================================================================================
	// Constructor
	//==============================================================================================
	
	EditorSaveSuccess(EditorSaveCallback saver, Object parent, BackgroundTask onSuccess, ProgressRunner saveTask) {
		super(parent);
		this.saver = saver;
		this.onSuccess = onSuccess;
		this.saveTask = saveTask;
	}
	
	//==============================================================================================
	// Methods
	//==============================================================================================
	
	@Override
	protected void execute() {
		// saved must be set before onSuccess runs, so a closing editor reports the save.
		// setEditable(false) then clears dirty and disables save.
		this.saver.editor.saved = true;
		this.saver.editor.setEditable(false);
		// onSuccess is null for a plain save.
		TaskRunner.run(this.onSuccess);
		Messages.showSuccess(
				this.saveTask.getContext(),
				Resources.joinStrings(ResourceIds.core_button_save, ResourceIds.core_toolkit_success));
	}
	
}

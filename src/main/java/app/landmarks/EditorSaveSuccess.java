/*
 * Finishes a successful save: it marks the editor as saved, clears its dirty state, runs the
 * caller's follow-up task and shows a Save success message.
 */
package app.landmarks;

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
		// saved stays true for the rest of the editor's life, and closeEditor later hands it to
		// the save handler's setDirty.
		this.saver.editor.saved = true;
		// Passing false resets dirty and disables the save button until the text changes again.
		this.saver.editor.setEditable(false);
		// The close-prompt path passes EditorDiscardTask here; a toolbar save passes none.
		TaskRunner.execute(this.onSuccess);
		Messages.show(
				this.saveTask.getContext(),
				Resources.joinStrings(Resources.getText(ResourceIds.core_button_save), Resources.getText(ResourceIds.core_toolkit_success)));
	}
	
}

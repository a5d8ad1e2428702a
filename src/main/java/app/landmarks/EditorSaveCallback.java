/*
 * Writes the editor's encoded text through its EditorSaveHandler inside a ProgressRunner. When the
 * handler reports success, it posts EditorSaveSuccess to update the editor and run the follow-up
 * task.
 */
package app.landmarks;

class EditorSaveCallback implements TaskRunnable {
	
	//==============================================================================================
	// Attributes
	//==============================================================================================
	
	final TextFileEditor editor;
	
	private final byte[] data;
	private final BackgroundTask onSaved;
	
	//==============================================================================================
	// Constructor
	//==============================================================================================
	
	EditorSaveCallback(TextFileEditor editor, byte[] data, BackgroundTask onSaved) {
		this.editor = editor;
		this.data = data;
		this.onSaved = onSaved;
	}
	
	//==============================================================================================
	// Methods
	//==============================================================================================
	
	/**
	 * Save data to file on background thread.
	 */
	@Override
	public void run(ProgressRunner task) {
		try {
			boolean ok = this.editor.saveHandler.writeContent(task, this.data);
			// A false return, as from NullEditorSaveHandler, posts nothing and shows no message,
			// so the editor stays dirty and the follow-up task never runs.
			if(ok) {
				BackgroundTask _task = new EditorSaveSuccess(this, this, this.onSaved, task);
				task.post(_task);
			}
		} catch(Throwable t) {
			// Write errors are logged and shown in an error dialog instead of escaping the runner.
			Log.warn(this, "_doStartSaveAsync_UIT*", Log.stackTrace(t));
			DialogFactory.showError(
					editor.serviceContext,
					Resources.getString(ResourceIds.core_toolkit_error_occured_s),
					Log.stackTrace(t));
		}
	}
	
}

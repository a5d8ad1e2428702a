/*
 * Closes the TextFileEditor reached through its EditorCloseListener. EditorSaveSuccess runs it
 * only after the file has been written, so it is the second half of Yes on the close prompt.
 */
package app.landmarks;

class EditorDiscardTask extends BackgroundTask {
	
	//==============================================================================================
	// Attributes
	//==============================================================================================
	
	final EditorCloseListener dialogListener;
	
	//==============================================================================================
	// Constructor
	//==============================================================================================
	
	EditorDiscardTask(EditorCloseListener dialogListener, Object parent) {
		super(parent);
		this.dialogListener = dialogListener;
	}
	
	//==============================================================================================
	// Methods
	//==============================================================================================
	
	@Override
	protected void execute() {
		// closeEditor also tells the save handler that a save happened in this editor.
		this.dialogListener.editor.closeEditor();
	}
	
}

/*
 * Handles the save-before-close prompt of TextFileEditor. Yes saves the text and closes only after
 * the write succeeds, No closes without saving, and Cancel leaves the editor open.
 */
package app.landmarks;

import android.content.DialogInterface;

class EditorCloseListener extends DialogClickListener {
	
	//==============================================================================================
	// Attributes
	//==============================================================================================
	
	final TextFileEditor editor;
	
	//==============================================================================================
	// Constructor
	//==============================================================================================
	
	EditorCloseListener(TextFileEditor editor, Object parent) {
		super(parent);
		this.editor = editor;
	}
	
	//==============================================================================================
	// Methods
	//==============================================================================================
	
	@Override
	public void handleClick(DialogInterface dialog, int action) {
		if(action == DialogInterface.BUTTON_POSITIVE) {
			// The close is chained as the save's success task, so a failed or refused write leaves
			// the editor open with its text.
			BackgroundTask discardTask = new EditorDiscardTask(this, this);
			this.editor.saveFile(discardTask);
		} else if(action == DialogInterface.BUTTON_NEGATIVE) {
			this.editor.closeEditor();
		}
	}
	
}

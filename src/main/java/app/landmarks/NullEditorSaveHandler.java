/*
 * Save handler that does nothing on source or dirty updates; writeContent always returns false, so
 * editor saves never reach the success step.
 */
package app.landmarks;

import java.io.IOException;

public class NullEditorSaveHandler implements EditorSaveHandler {
	
	@Override
	public void setSource(ToolbarSource source) {
		// Nothing to do.
	}
	
	@Override
	public boolean writeContent(ProgressRunner task, byte[] buffer) throws IOException {
		return false;
	}
	
	@Override
	public void setDirty(boolean modified) {
		// Do nothing.
	}
	
}

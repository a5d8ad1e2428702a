package app.landmarks;

import java.io.IOException;

/**
 * Target that TextFileEditor writes its content to.
 */
public interface EditorSaveHandler {
	
	void setSource(ToolbarSource source);
	
	/**
	 * Set the dirty flag if content has been modified.
	 * @param modified TRUE if content has been modified and has been saved, FALSE if no modification.
	 */
	void setDirty(boolean modified);
	
	/**
	 * Return false when nothing was written. The editor then skips all success handling.
	 */
	boolean writeContent(ProgressRunner task, byte[] buffer) throws IOException;
	
}

/*
 * Applies the size picked in the editor's text-size menu, mapping each size item to 11, 13, 15, 17
 * or 20 through setTextSize, which also stores the value.
 */
package app.landmarks;

class TextSizeListener implements MenuEvent {
	
	//==============================================================================================
	// Attributes
	//==============================================================================================
	
	final TextFileEditor editor;
	
	//==============================================================================================
	// Constructor
	//==============================================================================================
	
	TextSizeListener(TextFileEditor editor) {
		this.editor = editor;
	}
	
	@Override
	public void onItemSelected_UIT(BaseMenuView menu, MenuItem item, int id) {
		// These values must match the checks in showTextSizeMenu, or the chosen size shows no tick
		// when the menu reopens. An unknown id changes nothing.
		if(id == ResourceIds.core_utils_size_very_small) {
			this.editor.setTextSize(11);
		} else if(id == ResourceIds.core_utils_size_small) {
			this.editor.setTextSize(13);
		} else if(id == ResourceIds.core_utils_size_medium) {
			this.editor.setTextSize(15);
		} else if(id == ResourceIds.core_utils_size_large) {
			this.editor.setTextSize(17);
		} else if(id == ResourceIds.core_utils_size_very_large) {
			this.editor.setTextSize(20);
		}
	}
	
}

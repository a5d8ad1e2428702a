package app.landmarks;

/**
 * Makes the cells of a StyleView: the cell of a template id for a slot ({row, column}), and the
 * editor that changes a slot's cell. Its slots' choices are kept under getPrefsKey.
 */
public interface ItemStyleProvider {

	String getPrefsKey();

	/** The cell of the template (0: the slot's default), null for none. */
	Style createStyle(StyleView view, int templateId, int[] styleSet);

	/** Opens the editor of the cell's slot. */
	void applyStyle(StyleView target, Style panel);
}

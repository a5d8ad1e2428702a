package app.landmarks;

import android.widget.LinearLayout;

/**
 * A chart of cells in rows (cellsPerRow[r] cells in row r), made by its ItemStyleProvider: each
 * slot's cell is the template kept under the provider's key (prefsKey + row + "_" + column), else
 * the slot's default. A tap or long tap on a cell opens the provider's editor when allowed.
 */
public class StyleView extends LinearLayout {

	private final int[] cellsPerRow;
	private int rowCount = 1;
	private boolean singleClickEdit;
	private boolean longClickEdit;
	private ItemStyleProvider provider;

	public StyleView(AppContext app, int[] cellsPerRow) {
		super(app.getHost().getContext());
		this.cellsPerRow = cellsPerRow;
		setOrientation(VERTICAL);
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public void setSingleClickEditMode_UIT(boolean on) {
		singleClickEdit = on;
	}

	public void setLongClickEditMode_UIT(boolean on) {
		longClickEdit = on;
	}

	boolean isSingleClickEdit() {
		return singleClickEdit;
	}

	boolean isLongClickEdit() {
		return longClickEdit;
	}

	public void setStyleProvider(ItemStyleProvider provider) {
		this.provider = provider;
	}

	/** The key under which the slot's template is kept. */
	String getSlotKey(int[] slot) {
		return provider.getPrefsKey() + slot[0] + "_" + slot[1];
	}

	/** Keeps the template for the slot (0: its default again) and shows the cells anew. */
	public void setTemplate(int[] slot, int templateId) {
		AppServices.settings.putString(getSlotKey(slot), templateId == 0 ? null : Integer.toString(templateId));
		reload();
	}

	/** Makes the cells again from the provider. */
	public void reload() {
		removeAllViews();
		for (int row = 0; row < rowCount && row < cellsPerRow.length; row++) {
			final LinearLayout line = StyleProvider.get().createLinearLayout(getContext(), HORIZONTAL);
			for (int column = 0; column < cellsPerRow[row]; column++) {
				final int[] slot = { row, column };
				final Style cell = provider.createStyle(this, AppServices.settings.getInt(getSlotKey(slot), 0), slot);
				if (cell != null) line.addView(cell, LayoutConstants.FILL);
			}
			addView(line, LayoutConstants.PARAMS_FILL);
		}
	}

	/** The slot's default cell: the template of sets at the slot (none past their end). */
	public Style createDefaultStyle(int[][] sets, int[] slot) {
		if (slot[0] >= sets.length || slot[1] >= sets[slot[0]].length) return null;
		return provider.createStyle(this, sets[slot[0]][slot[1]], slot);
	}

	void edit(Style cell) {
		provider.applyStyle(this, cell);
	}
}

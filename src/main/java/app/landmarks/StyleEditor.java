/*
 * Gathers template ids with their titles, shows the titles as a menu, and sets the chosen template
 * on the cell's slot. Options must be added before open, which reads both lists.
 */
package app.landmarks;

import java.util.ArrayList;

/**
 * Picks the template of a cell's slot from its options (-1: the slot's default), in a list menu.
 */
public class StyleEditor implements MenuEvent {

	private final StyleView view;
	private final Style cell;
	/**
	 * ids and titles stay parallel: index i of one matches index i of the other.
	 */
	private final ArrayList<Integer> ids = new ArrayList<Integer>();
	private final ArrayList<CharSequence> titles = new ArrayList<CharSequence>();

	public StyleEditor(StyleView view, Style cell) {
		this.view = view;
		this.cell = cell;
	}

	public void addOption(int templateId, CharSequence title) {
		ids.add(templateId);
		titles.add(title);
	}

	public void open(int titleId) {
		final BaseMenuView menu = new BaseMenuView(view.getContext());
		for (int i = 0; i < ids.size(); i++) {
			// Item ids run from 1, which onItemSelected_UIT undoes by subtracting 1.
			menu.addItem(new MenuItem(i + 1, titles.get(i)));
		}
		menu.show(this, Resources.getText(titleId));
	}

	@Override
	public void onItemSelected_UIT(BaseMenuView menu, MenuItem item, int id) {
		final int templateId = ids.get(id - 1);
		// An option added as -1 reaches setTemplate as 0.
		view.setTemplate(cell.getSlot(), templateId == -1 ? 0 : templateId);
	}
}

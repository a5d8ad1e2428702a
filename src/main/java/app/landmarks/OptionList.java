package app.landmarks;

import android.widget.Spinner;

import java.util.ArrayList;

/**
 * Menu items offered in a spinner, through an ItemAdapter; the checked item shows selected.
 */
public class OptionList {

	private final ItemAdapter adapter;

	public OptionList(ItemAdapter adapter) {
		this.adapter = adapter;
	}

	public void add(MenuItem item) {
		adapter.addItem(item);
	}

	/** The items, in the order of the spinner's positions. */
	public ArrayList getItems() {
		return adapter.getItems();
	}

	public void attach(Spinner spinner) {
		spinner.setAdapter(adapter);
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.itemAt(i).isChecked()) spinner.setSelection(i);
		}
	}
}

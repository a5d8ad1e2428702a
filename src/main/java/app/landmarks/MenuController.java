package app.landmarks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * A choice list of menu items, one of them checked. Given a form's header (PageForm.createHeader)
 * it shows in that form as a choice box at the checked item; picking an item checks it alone and
 * tells the click listener its position.
 */
public class MenuController {

	private final ItemAdapter adapter;
	private ClickListener listener;

	public MenuController(ItemAdapter adapter) {
		this.adapter = adapter;
	}

	public void addItem(MenuItem item) {
		final PageForm form = item.getTag(PageForm.class);
		if (form == null) {
			adapter.addItem(item);
			return;
		}
		final Spinner view = form.addSpinner(item.getId());
		new OptionList(adapter).attach(view);
		view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View row, int position, long id) {
				if (getItemAt(position).isChecked()) return;
				for (int i = 0; i < adapter.getCount(); i++) {
					adapter.itemAt(i).setChecked(i == position);
				}
				if (listener != null) listener.onClick_UIT(MenuController.this, position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public MenuItem getItemAt(int position) {
		return adapter.itemAt(position);
	}

	public void setClickListener(ClickListener listener) {
		this.listener = listener;
	}
}

package app.landmarks;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

/**
 * A choice among sizes shown in a spinner: its entries (the checked one is selected), and the
 * listener told the index of the entry the user picks.
 */
public class SizeGroup implements AdapterView.OnItemSelectedListener {

	private final Context context;
	private final ArrayList<MenuItem> items = new ArrayList<>();
	private ClickListener listener;
	private int selected = -1;

	public SizeGroup(Context context) {
		this.context = context;
	}

	public void add(MenuItem item) {
		items.add(item);
	}

	public void add(ClickListener listener) {
		this.listener = listener;
	}

	/** Shows the entries in the spinner, the checked one selected. */
	public void add(Spinner spinner) {
		final ArrayList<CharSequence> titles = new ArrayList<>();
		for (int i = 0; i < items.size(); i++) {
			titles.add(items.get(i).getTitle());
			if (items.get(i).isChecked()) selected = i;
		}
		final ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, titles);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		if (selected >= 0) spinner.setSelection(selected, false);
		else if (!titles.isEmpty()) selected = 0;
		spinner.setOnItemSelectedListener(this);
	}

	public MenuItem get(int index) {
		return items.get(index);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// the spinner tells its first selection too: only a change is a pick
		if (position != selected) {
			selected = position;
			if (listener != null) listener.onClick_UIT(parent, position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}

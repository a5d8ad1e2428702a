package app.landmarks;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.List;

/**
 * A spinner's choices over an ItemAdapter of MenuItems: attachTo shows them in a spinner with the
 * checked item chosen, and tells the selection listener the position of each choice made.
 */
public abstract class ListAdapterBase implements SpinnerAdapter {

	private final ItemAdapter adapter;
	/** The items, in order (those of the ItemAdapter). */
	protected final List<MenuItem> items;
	private ClickListener selectionListener;

	@SuppressWarnings("unchecked")
	public ListAdapterBase(ItemAdapter adapter) {
		this.adapter = adapter;
		this.items = adapter.getItems();
	}

	public Context getContext() {
		return adapter.getContext();
	}

	public void addItem(MenuItem item) {
		adapter.addItem(item);
	}

	public MenuItem getEntry(int position) {
		return items.get(position);
	}

	public void setSelectionListener(ClickListener listener) {
		selectionListener = listener;
	}

	public void attachTo(Spinner spinner) {
		spinner.setAdapter(this);
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).isChecked()) spinner.setSelection(i);
		}
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (selectionListener != null) selectionListener.onClick_UIT(ListAdapterBase.this, position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/** The row of the item, made by the ItemAdapter into the view (or a new one). */
	protected View bindView(int position, View view, ViewGroup root) {
		return adapter.getView(position, view, root);
	}

	/** A row of the open list; by default the row as it shows when chosen. */
	protected View createDropDownView(int position, View convertView, ViewGroup root) {
		return bindView(position, convertView, root);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return createDropDownView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindView(position, convertView, parent);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean isEmpty() {
		return items.isEmpty();
	}
}

package app.landmarks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A titled list of items with their selection, none selected at first.
 */
public class ItemTable implements ItemCollection {

	private final List<Object> items;
	private final boolean[] selected;
	private final String title;

	private ItemTable(List<?> items, String title) {
		this.items = new ArrayList<Object>(items);
		this.selected = new boolean[items.size()];
		this.title = title;
	}

	/** bus: the features the list's items belong to. */
	public static ItemTable create(FeatureSet bus, List<?> items, String title) {
		return new ItemTable(items, title);
	}

	public String getTitle() {
		return title;
	}

	/** Orders the items, before any is selected. */
	void sort(ItemSorter sorter) {
		Collections.sort(items, sorter);
	}

	@Override
	public int size() {
		return items.size();
	}

	@Override
	public boolean isSelected(int index) {
		return selected[index];
	}

	@Override
	public void setSelected(int index, boolean selected) {
		this.selected[index] = selected;
	}

	@Override
	public Object getItem(HostContext host, int index) {
		return items.get(index);
	}
}

package app.landmarks;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The landmarks of a landmark file on an explorer page, a row per landmark (title, kind): a tap
 * shows it on the map, a long press lists its actions. Its filter row lists the values of the
 * filter types over the file's tracks with their counts; picking one keeps the rows that match.
 */
public class LandmarkListAdapter extends BaseItemAdapter implements ClickListener, MenuEvent {

	private final LandmarksPage owner;
	private final EntryCollection entries;
	/** The tracks among the entries: the filter types list their values. */
	private final EntryCollection tracks;
	private final List<FilterType> filterTypes;
	/** The indices of the entries shown. */
	private final ArrayList<Integer> shown = new ArrayList<>();

	LandmarkListAdapter(LandmarksPage owner, Context context, EntryCollection entries, EntryCollection tracks,
			List<FilterType> filterTypes) {
		super(context);
		this.owner = owner;
		this.entries = entries;
		this.tracks = tracks;
		this.filterTypes = filterTypes;
		showAll();
	}

	private void showAll() {
		shown.clear();
		for (int i = 0; i < entries.size(); i++) {
			shown.add(i);
		}
	}

	private LandmarkFileEntry entry(int itemNo) {
		return (LandmarkFileEntry) entries.get(shown.get(itemNo));
	}

	@Override
	protected int getItemCount() {
		return shown.size();
	}

	@Override
	public CharSequence getItemName(int itemNo) {
		return entry(itemNo).getTitle();
	}

	@Override
	public CharSequence getItemSubtitle(int itemNo) {
		return entry(itemNo).getSubtitle();
	}

	@Override
	public boolean isSelectable(int itemNo) {
		return true;
	}

	@Override
	public void onItemClick(int itemNo, ItemView view) {
		owner.show(entry(itemNo));
	}

	@Override
	public boolean showItemMenu(int itemNo) {
		return owner.showActions(entry(itemNo));
	}

	/** The row that a tap lists the filters from. */
	View createFilterRow() {
		return StyleProvider.get().bindClick(StyleProvider.get().setSelectablePadding(StyleProvider.get().createTextView(context,
				StyleIds.atk_framework_dialog_complex_title, Resources.getText(ResourceIds.core_button_filter)), 16, 12, 16, 12), this);
	}

	/** A section per filter type that offers values, an item per value: its name and count. */
	@Override
	public void onClick_UIT(Object source, int which) {
		final BaseMenuView menu = new BaseMenuView(context);
		for (FilterType type : filterTypes) {
			final ArrayList values = type.listItems(tracks);
			if (values == null) {
				continue;
			}
			final MenuEntry section = new MenuEntry(type.getName());
			for (Object value : values) {
				final ArrayList picked = new ArrayList();
				picked.add(value);
				section.addItem(new MenuItem(0, BaseFilterType.displayOrNone(((FilterItem) value).getName()) + " ("
						+ (int) ((FilterItem) value).getSortValue() + ")").setTag(type.createFilter(picked)));
			}
			menu.addEntry(section);
		}
		menu.show(this, Resources.getText(ResourceIds.core_button_filter));
	}

	@Override
	public void onItemSelected_UIT(BaseMenuView menu, MenuItem item, int id) {
		final ItemFilter filter = item.getTag(ItemFilter.class);
		if (filter != null) {
			showAll();
			filter.filter(entries, shown);
			notifyDataSetChanged();
		}
	}
}

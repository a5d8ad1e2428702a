package app.landmarks;

import android.content.Context;

import java.util.ArrayList;

/**
 * The landmarks of a landmark file on an explorer page, a row per landmark (title, kind): a tap
 * shows it on the map, a long press lists its actions.
 */
public class LandmarkListAdapter extends BaseItemAdapter {

	private final LandmarksPage owner;
	private final EntryCollection entries;
	/** The indices of the entries shown. */
	private final ArrayList<Integer> shown = new ArrayList<>();

	LandmarkListAdapter(LandmarksPage owner, Context context, EntryCollection entries) {
		super(context);
		this.owner = owner;
		this.entries = entries;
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
}

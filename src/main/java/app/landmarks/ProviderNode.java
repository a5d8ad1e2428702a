package app.landmarks;

import android.view.View;
import java.util.ArrayList;

/**
 * The rows of an online provider in the explorer: its name on the first line, then its folders;
 * a tap on a folder selects it. The renderer draws the lines.
 */
public class ProviderNode implements Row {

	private final RowRenderer renderer;
	private final CharSequence name;
	private final ArrayList<FolderRow> items = new ArrayList<>();

	public ProviderNode(RowRenderer renderer, CharSequence name) {
		this.renderer = renderer;
		this.name = name;
	}

	public void addItem(FolderRow item) {
		items.add(item);
	}

	@Override
	public int getCount() {
		return items.size() + 1;
	}

	@Override
	public CharSequence getText(int position) {
		return position == 0 ? name : items.get(position - 1).getName();
	}

	@Override
	public void onClick(int position) {
		if (position > 0) {
			items.get(position - 1).select();
		}
	}

	@Override
	public View getView(int position) {
		return renderer.getView(this, position, null);
	}
}

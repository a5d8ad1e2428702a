package app.landmarks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The rows of a provider (NodeProvider.createItems) on an explorer page: each Row's lines one
 * below the other. getView draws a plain line (the first of a row as its title); a tap on another
 * line tells the row.
 */
public class ExplorerNode {

	private final ExplorerPage page;
	private final NodeProvider provider;
	private final LinearLayout view;

	public ExplorerNode(ExplorerPage page, NodeProvider provider) {
		this.page = page;
		this.provider = provider;
		view = StyleProvider.get().createLinearLayout(page.getContext(), LinearLayout.VERTICAL);
		refresh();
	}

	public View getView() {
		return view;
	}

	public View getView(final Row row, final int position, View convertView) {
		final TextView line = StyleProvider.get().createTextView(page.getContext(),
				position == 0 ? StyleIds.atk_framework_dialog_complex_title : StyleIds.atk_framework_dialog_complex_description,
				row.getText(position));
		StyleProvider.get().setSelectablePadding(line, position == 0 ? 16 : 32, 12, 16, 12);
		if (position > 0) {
			line.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					row.onClick(position);
				}
			});
		}
		return line;
	}

	/** Draws the provider's rows anew. */
	public void refresh() {
		view.removeAllViews();
		for (Row row : provider.createItems(this)) {
			for (int i = 0; i < row.getCount(); i++) {
				view.addView(row.getView(i), LayoutConstants.PARAMS_FILL);
			}
		}
	}
}

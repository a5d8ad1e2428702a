package app.landmarks;

import android.view.View;

/**
 * Draws the lines of a Row: a renderer may wrap the plain line (ExplorerNode.getView) with more.
 */
public interface RowRenderer {

	View getView(Row row, int position, View convertView);

	int getViewTypeCount();

	int getItemViewType(Row row, int position);
}

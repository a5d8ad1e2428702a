package app.landmarks;

import android.content.Context;

/**
 * A tap on a row's info icon: a dialog under the title with a line a row, label and value.
 */
public class DetailDialog implements ClickListener {

	private final Context context;
	private final int titleId;
	private final String[][] rows;

	public DetailDialog(Context context, int titleId, String[][] rows) {
		this.context = context;
		this.titleId = titleId;
		this.rows = rows;
	}

	@Override
	public void onClick_UIT(Object source, int which) {
		final StringBuilder text = new StringBuilder();
		for (String[] row : rows) {
			if (text.length() > 0) text.append('\n');
			text.append(row[0]).append(StringUtils.VALUE_SEPARATOR).append(row[1]);
		}
		new DialogBuilder(context).setTitle(titleId).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
	}
}

package app.landmarks;

/**
 * A group of rows that an explorer page shows at its top places (a provider's): the lines it has,
 * their texts, and what a tap on one does. ExplorerNode draws them.
 */
public interface Row {

	int getCount();

	CharSequence getText(int position);

	void onClick(int position);

	/** The view of the line, as the row's renderer draws it. */
	android.view.View getView(int position);
}

package app.landmarks;

/**
 * Told by the SearchDialog of the result picked, and of each change of the typed text.
 */
public interface SearchDialogListener {

	void onResultSelected(SearchDialog dialog, SearchItem item, String query, ParseResult result);

	/** query is the text whose results are listed, text the one typed now. */
	void onTextChanged(SearchDialog dialog, SearchItem item, String query, String text);
}

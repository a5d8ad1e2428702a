/*
 * Dialog listener that writes the item the user is on back into SearchFeature.currentItem, so the
 * next dialog and the saved state start from it.
 */
package app.landmarks;

class SearchDialogCallbacks implements SearchDialogListener
	{
	final SearchFeature feature;

	SearchDialogCallbacks(SearchFeature feature)
		{
		this.feature = feature;
		}

	@Override
	public void onResultSelected(SearchDialog dialog, SearchItem item, String query, ParseResult result)
		{
		this.feature.currentItem = item;
		// The item is set before the result is published, so listeners of the display event
		// already see the new current item.
		feature.publishResult(result);
		}

	@Override
	public void onTextChanged(SearchDialog dialog, SearchItem item, String query, String text)
		{
		this.feature.currentItem = item;
		// Typed text is fed back into the dialog as its filter text.
		dialog.setFilterText(text);
		}
	}

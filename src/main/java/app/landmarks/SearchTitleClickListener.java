/*
 * Menu click listener that opens the search dialog with the current item through its owning
 * SearchActionHandler.
 */
package app.landmarks;

class SearchTitleClickListener extends BaseClickListener
	{
	final SearchActionHandler owner;

	SearchTitleClickListener(SearchActionHandler owner, Object target)
		{
		super(target);
		this.owner = owner;
		}

	@Override
	public void onClick(Object target, int targetId)
		{
		owner.onSearchTitle();
		}
	}

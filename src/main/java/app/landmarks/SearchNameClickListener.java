/*
 * Menu click listener that opens the name search dialog through its owning SearchActionHandler.
 */
package app.landmarks;

class SearchNameClickListener extends BaseClickListener
	{
	final SearchActionHandler owner;
	
	SearchNameClickListener(SearchActionHandler owner, Object target)
		{
		super(target);
		this.owner = owner;
		}
	
	@Override
	public void onClick(Object target, int targetId)
		{
		owner.onSearchName();
		}
	}

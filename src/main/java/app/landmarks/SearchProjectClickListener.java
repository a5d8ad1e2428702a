/*
 * Menu click listener that opens the project search dialog through its owning SearchActionHandler.
 */
package app.landmarks;

class SearchProjectClickListener extends BaseClickListener
	{
	final SearchActionHandler owner;
	
	SearchProjectClickListener(SearchActionHandler owner, Object target)
		{
		super(target);
		this.owner = owner;
		}
	
	@Override
	public void onClick(Object target, int targetId)
		{
		owner.onSearchProject();
		}
	}

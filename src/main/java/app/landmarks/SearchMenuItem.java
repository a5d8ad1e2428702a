/*
 * Tools-menu button for search: a click opens the search dialog with the current item and then
 * closes the submenu.
 */
package app.landmarks;

public class SearchMenuItem extends IconMenuItem2
	{
	private final SearchFeature feature;

	public SearchMenuItem(SearchFeature feature)
		{
		super(ResourceIds.search_title, DrawableIds.app_action_search_24);
		this.feature = feature;
		}

	@Override
	public void onItemClick(ActionMenu menu, MenuButton button)
		{
		feature.showSearchDialogWithCurrent(menu.getContext());
		menu.closeSubmenu();
		}
	}

/*
 * Map context-menu action: every click, whatever the resource id, asks the controller to build a
 * favorite set from the one layer given at construction.
 */
package app.landmarks;

class CreateFavoriteClickListener implements ClickListener {

	private final BaseMenuView menu;
	private final LayerInfo data;
	final FavoritesController owner;
	
	CreateFavoriteClickListener(FavoritesController owner, BaseMenuView menu, LayerInfo data) {
		this.owner = owner;
		this.menu = menu;
		this.data = data;
	}
	
	@Override
	public void onClick_UIT(Object context, int res) {
		owner.createFavoriteFromMap(menu.getContext(),
				data);
	}
}

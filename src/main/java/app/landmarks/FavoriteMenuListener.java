/*
 * Click handler for a favorite's item menu: the delete item asks FavoriteFolders to confirm
 * removing that favorite.
 */
package app.landmarks;

class FavoriteMenuListener extends BaseClickListener {
	
	final FavoriteFolders favorites;
	
	private final Favorite favorite;
	
	FavoriteMenuListener(final FavoriteFolders favorites, final Object caller, final Favorite favorite) {
		super(caller);
		
		this.favorites = favorites;
		this.favorite = favorite;
	}
	
	@Override
	public void onClick(Object dialog, int which) {
		
		int id = which;
		
		// The menu item is keyed by its string resource id, so which is compared against that id.
		// Any other id does nothing.
		if (id == StringResourceIds.core_button_delete) {
			favorites.confirmRemove(this.favorite);
		}
	}
}

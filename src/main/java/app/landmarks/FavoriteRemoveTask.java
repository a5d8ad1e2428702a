/*
 * Task run after the delete confirmation: it removes the favorite and saves the shortened list.
 */
package app.landmarks;

class FavoriteRemoveTask extends BackgroundTask {
	
	final FavoriteFolders favorites;
	
	private final Favorite favorite;
	
	FavoriteRemoveTask(final FavoriteFolders favorites, final Object caller, final Favorite favorite) {
		super(caller);
		
		this.favorites = favorites;
		this.favorite = favorite;
	}
	
	@Override
	protected void execute() {
	
		// The success message shows only when saving the shortened list succeeded.
		if (favorites.removeFavorite(this.favorite)) {
			Messages.show(favorites.host.getHostContext(), StringResourceIds.core_explorer_item_delete_success_s);
		}
	}
}

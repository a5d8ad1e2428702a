/*
 * Menu row for one favorite, titled and labelled from its place. It hands selection and its item
 * menu back to the owning FavoriteFolders.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

public class FavoriteFolderItem extends BaseItem {
	
	private final FavoriteFolders favorites;
	private final Favorite favorite;

	public FavoriteFolderItem(
			final FavoriteFolders favorites, final Favorite favorite) {

		super(0, favorite.getPlace().getTitle(), favorite.getPlace().getLabel(), null);
				
		this.favorites = favorites;
		this.favorite = favorite;
	}

	@Override
	public Drawable getDrawable() {

		// The favorite's icon is drawn at half opacity.
		return DrawableFactory.withAlpha(ResourceDrawables.getDrawable(favorite.getIcon()), 0.5F);
	}


	@Override
	public void onSelect() {

		favorites.openFavorite(this.favorite);
	}

	@Override
	public boolean isSelectable() {
		
		return true;
	}
	
	@Override
    public boolean hasMenu() {
    	
		// Always true, since showFavoriteMenu returns true after showing the menu.
		return favorites.showFavoriteMenu(this.favorite);
	}
}

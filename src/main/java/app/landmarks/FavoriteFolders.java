/*
 * Keeps one account's bookmarked places and offers them as a menu section. FavoriteStorage loads
 * the list in the constructor and saves it after each add or remove. Each entry becomes a
 * FavoriteFolderItem. Its item menu leads through FavoriteMenuListener to confirmRemove, then to
 * FavoriteRemoveTask, which calls removeFavorite.
 */
package app.landmarks;

import java.util.ArrayList;

public class FavoriteFolders implements PlaceMenuProvider {
	
	final ExplorerPage host;
	
	private final FavoriteStorage storage;
	
	public static String getFavoritesFileName(final String string) {
		// The file name is this fixed prefix plus the account key, and FavoriteStorage builds its
		// paths from it.
		return "ws-favorite-folders-" + string;
	}

	public FavoriteFolders(
			final ExplorerPage host, final ExplorerEvents events, final String accountKey, FolderListController folderView) {
		super();
		
		this.host = host;
		
		this.storage = new FavoriteStorage(events, accountKey);
		storage.load(host.getHostContext());
		
		if (folderView != null) {
			// The handler is built only when a folder list is given, and it is not kept here.
			new BookmarkHandler(this, folderView);
		}
	}
	
	/**
	 * Adds a bookmark and saves the list.
	 */
	public boolean addFavorite(final Favorite favorite) {
		
		// There is no duplicate check, so adding the same favorite twice lists it twice. The list
		// keeps the entry even when saving fails, and only the save result is returned.
		storage.getFavorites().add(favorite);
		host.persist();
		
		if (storage.save(host.getHostContext())) {
			return true;
		}
		
		return false;
	}
	
	final boolean removeFavorite(final Favorite favorite) {
		
		// ArrayList.remove drops the first equal entry. An absent favorite leaves the list
		// unchanged, but the list is still saved.
		storage.getFavorites().remove(favorite);
		host.persist();
		
		if (storage.save(host.getHostContext())) {
			return true;
		}
		
		return false;
	}

	@Override
	public int getPriority() {
		return -1;
	}
	
	@Override
    public Place getRootPlace() {
    	return null;
    }
	
	@Override
	public MenuSection[] buildMenuItems(MenuEnvironment env) {
		
		MenuSection[] sections = null;
		MenuSection section;
		
		// With no favorites the method returns null, not an empty section.
		if (storage.getFavorites().size() > 0) {
			ArrayList<Favorite> list = storage.getFavorites();
			
			section = new MenuSection(env, Resources.getText(StringResourceIds.core_explorer_bookmarks), 0);
			for (Favorite favorite : list) {
				
				section.add(new FavoriteFolderItem(this, favorite));
			}
			
			sections = new MenuSection[] { section };
		}
		
		return sections;
	}

    final void confirmRemove(final Favorite favorite) {
    	
    	FavoriteRemoveTask callback = new FavoriteRemoveTask(this, this, favorite);
    	
    	DialogFactory.confirmDelete(host.getHostContext(), callback, favorite.getPlace().getTitle());
    }

	public void openFavorite(Favorite favorite) {
		
		Place place = favorite.getPlace();
		
		// A place that is no longer valid opens an error dialog with its description instead of
		// navigating.
		if (place.isValid()) {
			
			host.navigate(place);
		}
		else {
			DialogFactory.showInformation(host.getHostContext(), Resources.getText(StringResourceIds.core_toolkit_error), 
				Resources.getText(StringResourceIds.core_explorer_file_doesnt_exist), place.getDescription());
		}
	}

	public boolean showFavoriteMenu(Favorite favorite) {
		
		FavoriteMenuListener onItemSelected = new FavoriteMenuListener(this, this, favorite);
		
		BaseMenuView menu = new BaseMenuView(host.getContext());
		menu.reset();
		
		// The menu holds one delete item. Its click reaches FavoriteMenuListener with the delete
		// string id as which.
		menu.addItem(new MenuItem(StringResourceIds.core_button_delete, DrawableIds.app_action_delete_24, onItemSelected))
			.setColor(ColorIds.atk_framework_group_delete);
		
		menu.show((MenuEvent) null, Resources.getText(StringResourceIds.core_explorer_bookmark));
		
		return true;
	}
}

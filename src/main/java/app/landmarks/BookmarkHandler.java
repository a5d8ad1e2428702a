/*
 * Adds a bookmark entry to folder item menus and saves the bookmarks. The constructor subscribes
 * to the action registry event that FolderListAdapter fires just before it shows an item menu.
 * onEvent takes the folder and the menu from that event and appends an item whose BookmarkAction
 * calls addBookmark when clicked.
 */
package app.landmarks;

import android.content.Context;

public class BookmarkHandler implements Clickable
{

    private final FolderListController   explorerManager;
    private final FavoriteFolders  bookmarks;
    private final ActionRegistry eventSource;

    
    public BookmarkHandler(FavoriteFolders bookmarks, FolderListController explorerManager)
    {
        this.bookmarks       = bookmarks;
        this.explorerManager = explorerManager;
        this.eventSource     = explorerManager.getActionRegistry();
        
        eventSource.event.addListener(this);
        }
    
    @Override
    public void onEvent(final EventKey event, EventData data)
    {
        if(event == eventSource.event)
            {
            // The index order matches the fire call in FolderListAdapter: the folder comes first
            // and the menu second.
            StorageFolder obj = (StorageFolder)data.get(0);
            BaseMenuView menu = (BaseMenuView)data.get(1);
            
            addBookmarkAction(menu,obj);
            }
        }
    
    void addBookmark(Context ctx, StorageFolder object)
        {
        final FolderManager folderManager = explorerManager.getFolderSource();
        final StorageFolder   curFolderOpt = folderManager.getRootFolder();
        final FolderPlaceItem  fs       = folderManager.newPlace(object);
        
        // The favorite pairs a place for the folder with the path of the current root folder; the
        // confirmation message shows only when addFavorite returns true.
        boolean added = bookmarks.addFavorite(new FolderFavorite(fs,curFolderOpt.getPath()));
        if(added)
           Messages.show(new ActivityContext(ctx), StringResourceIds.core_explorer_bookmark);
        }
    
    private void addBookmarkAction(BaseMenuView menu, StorageFolder object)
        {
        BookmarkAction action = new BookmarkAction(this,this,menu,object);
        menu.addItem(new MenuItem(StringResourceIds.core_explorer_bookmark, DrawableIds.app_action_bookmark_24,action));
        }
    }

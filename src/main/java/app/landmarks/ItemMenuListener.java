/*
 * Turns an item-menu choice into an action on one folder by matching the string resource id of the
 * chosen entry. Browse and details go to the controller and the explorer, copy and cut go to the
 * FolderActions, and rename and delete open the adapter's dialogs.
 */
package app.landmarks;

class ItemMenuListener implements MenuEvent
    {
    final         FolderListAdapter owner;
    private final StorageFolder     f;

    ItemMenuListener(FolderListAdapter owner, StorageFolder folder)
        {
        this.owner = owner;
        this.f = folder;
        }
    
    @Override
    public void onItemSelected_UIT(BaseMenuView grp, MenuItem e, int stringResId)
        {
        // An id that none of these branches matches, such as an item added by an event subscriber,
        // does nothing here.
        if(stringResId==StringResourceIds.core_button_browse)
            {
            owner.explorerManager.showFolder(f);
            }
        else if(stringResId==StringResourceIds.core_button_details)
            {
            owner.explorer.openDetails(new FolderDetails(f,owner.explorer.getSettings()));
            }
        else if(stringResId==StringResourceIds.core_button_copy)
            {
            owner.clipboard.copyFolder(f);
            }
        else if(stringResId==StringResourceIds.core_button_cut)
            {
            owner.clipboard.cutFolder(f);
            }
        else if(stringResId==StringResourceIds.core_button_rename)
            {
            owner.renameItem(f);
            }
        else if(stringResId==StringResourceIds.core_button_delete)
            {
            owner.deleteItem(f);
            }
        }
    }

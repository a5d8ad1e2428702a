/*
 * Lists StorageFolder entries in an explorer page and drives the actions on each item. Binding a
 * row posts an ItemOpenTask to the explorer's task runner; that task prepares the folder and posts
 * back an ItemOpenCallback, which rewrites the row's description only if the row still shows that
 * item. A long press builds a menu answered by ItemMenuListener, which calls back into renameItem,
 * deleteItem, the FolderActions or the controller. The items list is kept as passed in, not
 * copied.
 */
package app.landmarks;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class FolderListAdapter extends BaseItemAdapter implements ItemDescriber
    {
    /**
     * Host context used for the item menu and the rename dialog; the superclass receives
     * explorer.getContext() instead.
     */
    private final Context              context;
    final         FolderListController explorerManager;
    final         ExplorerPage         explorer;
    final         FolderActions clipboard;

    private final FolderIconProvider iconProvider;
    /**
     * Raw list whose elements are cast to StorageFolder by position, so every entry must be a
     * StorageFolder.
     */
    private final   ArrayList items;
    
    @Override
    public CharSequence getSubtitleText()
        {
        return getSubtitle();
        }

    @Override
    public CharSequence getItemDescriptionText(int pos)
        {
        return buildItemDescription(pos);
        }

    @Override
    public CharSequence getItemNameText(int pos)
        {
        return getItemName(pos);
        }
    
    public FolderListAdapter(FolderListController explorerManager, final ExplorerPage explorer, ArrayList items, FolderIconProvider iconProvider)
        {
        super(explorer.getContext());
        this.context         = explorer.getHost().getContext();

        this.explorer        = explorer;
        this.explorerManager = explorerManager;
        this.clipboard       = explorerManager.getFolderActions();
        this.iconProvider    = iconProvider;

        this.items    = items;
        }
    
    @Override
    public int getItemType(int pos)
        {
        // Every position returns the same value, so all rows share one item type.
        return DrawableIds.atk_toolkit_explorer_cell_folder_36;
        }
    
    @Override
    protected int getItemCount()
        {
        return items.size();
        }

    @Override
    public Drawable getItemIcon(int pos)
        {
        // Without an icon provider every row gets a null icon; with one, a row whose folder name
        // has no registered icon also gets null.
        if(iconProvider!=null)
           return iconProvider.getIcon((StorageFolder)items.get(pos));
        else
           return null;
        }

    public String getSubtitle()
        {
        return null;
        }
    

    @Override 
    public boolean isSelectable(int pos)
        {
        return true;
        }
    
    @Override
    public final int getItemLayout(int pos)
        {
        return 18;
        }
    
    public String getItemName(int pos)
        {
        final StorageFolder e = (StorageFolder)items.get(pos);
        return e.getLabel();
        }

    /**
     * Example: with counts known, 2 folders and 1 file give the plural folder text for 2, the
     * separator, then the file text for 1. Without counts, both texts use the singular formats
     * filled with a question mark.
     */
    public String buildItemDescription(int pos)
        {
        StringBuilder buf = new StringBuilder();
        final StorageFolder e = (StorageFolder)items.get(pos);
        if(e.hasCounts())
            {
            buf.append(Resources.getPluralString(e.folderCount(),StringResourceIds.core_explorer_nb_folder_1p,StringResourceIds.core_explorer_nb_folders_1p));
            buf.append(StringUtils.SEPARATOR);
            buf.append(Resources.getPluralString(e.fileCount(),StringResourceIds.core_explorer_nb_file_1p,StringResourceIds.core_explorer_nb_files_1p));
            }
        else{
            buf.append(Resources.getText(StringResourceIds.core_explorer_nb_folder_1p,new Object[]{"?"}));
            buf.append(StringUtils.SEPARATOR);
            buf.append(Resources.getText(StringResourceIds.core_explorer_nb_file_1p,new Object[]{"?"}));
            }
        
        return buf.toString();
        }
    
    @Override
    public void bindView(ItemView vh, int pos)
        {
        if(vh instanceof ItemViewHolder)
            {
            ItemViewHolder item = (ItemViewHolder)vh;
            final StorageFolder f = (StorageFolder)items.get(pos);
            // The holder and position are captured now, but the holder may be rebound before the
            // task finishes; updateItemIfMatches checks for that.
            explorer.getTaskRunner().post(new ItemOpenTask(this,f,item,pos));
            }
        }
    
    final void updateItemIfMatches(ItemViewHolder item,int pos,StorageFolder obj)
        {
        // Skips the update when the holder has since been bound to another group or position, so a
        // late result never lands on a reused row.
        if(item.getGroupOpt()==this && item.getItemIndexInGroupOpt()==pos)
            setItemDescription(item,obj);
        }
    
    /**
     * Always formats the counts, with no question-mark fallback; this method is reached only after
     * prepare has run on the folder.
     */
    private void setItemDescription(ItemViewHolder item,StorageFolder obj)
        {
        StringBuilder buf = new StringBuilder();
        buf.append(Resources.getPluralString(obj.folderCount(),StringResourceIds.core_explorer_nb_folder_1p,StringResourceIds.core_explorer_nb_folders_1p));
        buf.append(StringUtils.SEPARATOR);
        buf.append(Resources.getPluralString(obj.fileCount(),StringResourceIds.core_explorer_nb_file_1p,StringResourceIds.core_explorer_nb_files_1p));
        item.getTextViewDescription().setText(buf.toString());
        }
   
    @Override
    public void onItemClick(int pos, ItemView vh)
        {
        explorerManager.showFolder((StorageFolder)items.get(pos));
        }

    @Override
    public boolean showItemMenu(int pos)
        {
        // Order values: browse is 0, the clipboard entry 50, and details and the edit entry 100.
        // Cut, rename and delete appear only with write access. Without write access the edit
        // entry is still added, but empty and in the default color group.
        final StorageFolder folder = (StorageFolder)items.get(pos);
        ItemMenuListener listener = new ItemMenuListener(this,folder);
        
        BaseMenuView menu = new BaseMenuView(context);
        menu.reset();
        menu.setGroup(ColorIds.atk_framework_group_default);
        
        //
        // tools
        //
        menu.addItem(new MenuItem(StringResourceIds.core_button_browse,DrawableIds.app_action_browse_24).setOrder(0));
        menu.addItem(new MenuItem(StringResourceIds.core_button_details,DrawableIds.app_action_details_view_24).setOrder(100));
        
        //
        // clipboard
        //
        if(explorer.supportsClipboard())
            {
            MenuEntry e = new MenuEntry(StringResourceIds.core_button_clipboard,50).setGroup(ColorIds.atk_framework_group_clipboard);
            e.addItem(StringResourceIds.core_button_copy,DrawableIds.app_action_copy_24);
            if(folder.canAccess(StorageAccess.writeAccess()))
                {
                e.addItem(StringResourceIds.core_button_cut,DrawableIds.app_action_cut_24);
                }
            menu.addEntry(e);
            }
        
        //
        // write operations
        //
        MenuEntry e = new MenuEntry(StringResourceIds.core_button_edit,100).setGroup(ColorIds.atk_framework_group_edit);
        if(folder.canAccess(StorageAccess.writeAccess()))
            {
            e.addItem(StringResourceIds.core_button_rename,DrawableIds.app_action_rename_24);
            e.addItem(StringResourceIds.core_button_delete,DrawableIds.app_action_delete_24).setColor(ColorIds.atk_framework_group_delete);
            }
        else
            {
            e.setGroup(ColorIds.atk_framework_group_default); 
            }
        menu.addEntry(e);

        // Fired before show() so subscribers such as BookmarkHandler can append their own
        // items to this menu.
        EventRegistry.fire(explorerManager.getActionRegistry().event, folder, menu);
        
        menu.show(listener, folder.getLabel());
        
        
        // Always reports the long press as handled.
        return true;
        }
    
    void renameItem(StorageFolder folder)
        {
        // The dialog starts with the folder's current name, and only its positive button renames
        // the folder.
        RenameDialogListener action = new RenameDialogListener(this,folder);
        InputDialog dlg = new InputDialog(context, StringResourceIds.core_button_rename,action);
        dlg.setText(folder.getName());
        dlg.show();
        }

    void deleteItem(StorageFolder folder)
        {
        // Deletion happens only after the user confirms in the dialog; the adapter is passed both
        // as owner and as the task's ui argument.
        DeleteCallback callback = new DeleteCallback(this,this,folder);
        DialogFactory.confirmDangerousDelete(explorer.getHost(),callback,folder.getLabel());
        }
    
    }

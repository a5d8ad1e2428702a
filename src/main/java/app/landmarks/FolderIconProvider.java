/*
 * Chooses folder icons by folder name. putIcon registers a resource id under a name, and a later
 * call with the same name replaces the earlier one. getIcon combines the registered id with the
 * folder cell drawable, or returns null when the folder's name has no entry.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

public class FolderIconProvider
    {
    private final StorageFolder              root;
    private final HashMap iconsByName;
    
    
    public FolderIconProvider(StorageFolder root)
        {
        this.root        = root;
        this.iconsByName = new HashMap();
        }
    
    public void putIcon(String name,int resId)
        {
        iconsByName.put(name, new FolderIcon(resId));
        }
    
    public boolean isRoot(final StorageFolder e)
        {
        return root.equals(e);
        }

    public Drawable getIcon(final StorageFolder e)
        {
        final FolderIcon fi = (FolderIcon)iconsByName.get(e.getName());
        return fi!=null ? LandmarkIcons.get(DrawableIds.atk_toolkit_explorer_cell_folder_36,fi.iconResId) :
                          null;
        }
    }

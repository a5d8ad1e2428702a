/*
 * Place for one StorageFolder, whose identity, validity and write state all come from that folder.
 * Two items are equal, and hash alike, when their folders are equal, whatever their managers. The
 * label is the folder's label and the description is its path. Parent lookups go through the
 * FolderManager, so a place at the manager's root reports no parent.
 */
package app.landmarks;

public class FolderPlaceItem extends FolderPlace
    {
    @Override
    public CharSequence getLabel() 
        {
        return getName();
        }
    
    @Override
    public CharSequence getDescription() 
        {
        return getPath();
        }

    
    public FolderPlaceItem(StorageFolder f,FolderManager folderManager)
        {
        super(f,folderManager);
        }
    
    
    public String getName()
        {
        final StorageFolder f = (StorageFolder)object;
        return f.getLabel();
        }
    
    public String getPath()
        {
        final StorageFolder f = (StorageFolder)object;
        return f.getPath();
        }

    @Override
    public String toString()
        {
        final StorageFolder f = (StorageFolder)object;
        return f.toString();
        }
    
    @Override
    public boolean equals(Object obj)
        {
        if(obj instanceof FolderPlaceItem)
            {
            final StorageFolder f = (StorageFolder)object;
            return f.equals(((FolderPlaceItem)obj).object);
            }
        return false;
        }
    
    @Override
    public int hashCode() 
        {
        final StorageFolder f = (StorageFolder)object;
        return f.hashCode();
        }
    
    @Override
    public boolean isValid()
        {
        final StorageFolder f = (StorageFolder)object;
        // Only directories are valid; openExplorer rejects an invalid place and onExplorerAttached
        // replaces one.
        return f.isDirectory();
        }
    
    @Override
    public boolean isReadOnly()
        {
        final StorageFolder f = (StorageFolder)object;
        // The place is read-only exactly when write access to the folder is refused.
        return !f.canAccess(StorageAccess.writeAccess());
        }
    
    @Override
    public boolean hasParent()
        {
        final StorageFolder f = (StorageFolder)object;
        return folderManager.hasParentFolder(f);
        }
    
    @Override
    public Place getParent()
        {
        final StorageFolder f = (StorageFolder)object;
        return folderManager.getParentPlace(f);
        }
    }

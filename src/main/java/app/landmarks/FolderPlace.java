/*
 * Base place for folder views. It refuses a null wrapped object and takes its title, navigability
 * and selectability from the shared FolderManager, so every place from one manager follows a
 * setNavigable change at once.
 */
package app.landmarks;

public abstract class FolderPlace extends BasePlace
    {
    protected final FolderManager folderManager;
    
    
    public FolderPlace(Object object,FolderManager folderManager)
        {
        super(object);
        if(object==null)
            throw new NullPointerException("object of folder place cannot be null");
        
        this.folderManager = folderManager;
        }
    
    public FolderManager getFolderManager()
        {
        return folderManager;
        }
    
    @Override
    public CharSequence getTitle()
        {
        return folderManager.getTitle();
        }

    @Override
    public boolean isNavigable()
        {
        return folderManager.isNavigable();
        }
    
    @Override
    public boolean isSelectable()
        {
        return folderManager.isSelectable();
        }
    }

/*
 * Holds the root folder and the shared flags for the folder places it creates, and answers parent
 * lookups so that navigation stops at the root. The root is never null: a null argument becomes a
 * StorageFolder for "/". updateRootFolderFor moves the root when a folder lies outside it.
 * saveRootFolder and restoreRootFolder persist the root path under a caller's prefix.
 */
package app.landmarks;

public class FolderManager
    {
    private final RootResolver resolver;
    private final CharSequence title;
    private boolean            navigable    = true;
    private boolean            selectable   = true;
    private StorageFolder      rootFolder   = null;


    public FolderManager(RootResolver resolver, CharSequence title, StorageFolder rootFolder)
        {
        this.resolver     = resolver;
        this.title        = title;
        setRootFolder(rootFolder);
        }

    public CharSequence getTitle()
        {
        return title;
        }

    public RootResolver getResolver()
        {
        return resolver;
        }

    public FolderPlaceItem newPlace(StorageFolder f)
        {
        return new FolderPlaceItem(f,this);
        }

    public void setRootFolder(StorageFolder rootFolder)
        {
        if(rootFolder==null )
           this.rootFolder = new StorageFolder("/");
        else 
           this.rootFolder = rootFolder;
        }
    
    public StorageFolder getRootFolder()
        {
        return rootFolder;
        }

    public boolean isRootFolder(StorageFolder obj)
        {
        return this.rootFolder.equals(obj);
        }

    public FolderPlaceItem getRootPlace()
        {
        return newPlace(rootFolder);
        }
    
    /**
     * A null folder or a non-directory resets the root to "/". A folder whose path does not start
     * with the root path, such as /data/x under root /storage, gets its root from the resolver. If
     * the resolver returns null, the old root stays and a warning is logged.
     */
    public void updateRootFolderFor(final StorageFolder folder)
        {
        if(folder==null || !folder.isDirectory())
            {
            rootFolder = new StorageFolder("/");
            }
        else if(!folder.getPath().startsWith(rootFolder.getPath()))
            {
            StorageFolder newRootFolder = resolver.findRoot(folder);
            
            if(newRootFolder!=null)
                setRootFolder(newRootFolder);
            else 
                Log.warn(this,"doUpdateRootFolderFor","could not find root entry point of folder '"+folder+"'!");
            }
        }

    public void setNavigable(boolean navigable)
        {
        this.navigable = navigable;
        }

    public boolean isNavigable()
        {
        return navigable;
        }

    public boolean isSelectable()
        {
        return selectable;
        }

    /**
     * Returns null at the root or for a folder with no parent, matching the condition in
     * hasParentFolder.
     */
    public Place getParentPlace(final StorageFolder f)
        {
        if(f.equals(rootFolder) || f.getParent()==null)
           return null;
        return newPlace(f.getParentFile());
        }

    public boolean hasParentFolder(final StorageFolder f)
        {
        return !f.equals(rootFolder) && f.getParent()!=null;
        }

    public void restoreRootFolder(Attributes atts,String prefix)
        {
        // The key is the prefix plus _Flds_Root; a missing key leaves the root unchanged.
        String path = atts.getString(prefix+"_"+"Flds_Root",null);
        if(path!=null)
            setRootFolder(new StorageFolder(path));
        }

    public void saveRootFolder(Attributes atts,String prefix)
        {
        atts.put(prefix+"_"+"Flds_Root",rootFolder.getPath());
        }
    }

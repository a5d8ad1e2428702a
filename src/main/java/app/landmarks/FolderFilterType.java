/*
 * Hidden filter category (isVisible is false, order 0) rooted at one StorageFolder. It lists the
 * root's child folders, plus the root itself, as items and builds FolderFilter for the folder
 * chosen. The folderOf helpers return the root when the type, or a filter's type, is this class,
 * and null otherwise.
 */
package app.landmarks;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FolderFilterType extends BaseFilterType
{
	public static final int folderCode = StringUtils.toCode("FFD");
	
	/**
	 * Each child's sort value is its folder info's sort key. When the root has no children the
	 * result is null, so the root is not offered on its own.
	 */
	public static ArrayList listFolders(StorageFolder root)
	{
		ArrayList result = new ArrayList();
		
		ArrayList folders = root.listChildren();
		
		for (Object o : folders)
		{
			StorageFolder f = (StorageFolder)o;
			
			result.add(new FilterItem(f, f.getName()).withValue(f.getInfo().getSortKey()));				
		}
		
		if (result.size() > 0)
		{
			sortAscending(result);
			
			// The root is inserted only after sorting so that it stays first. It is labelled with
			// the save-folder name string.
			result.add(0, new FilterItem(root, Resources.getString(StringResourceIds.tracker_save_folder_name)).withValue(root.getInfo().getSortKey()));
		}
		else
			result = null;

		return result;
	}
	
	public static StorageFolder folderOf(FilterType type)
	{
		return type instanceof FolderFilterType ? ((FolderFilterType)type).getFolder() : null; 
	}
	
	public static StorageFolder folderOf(ItemFilter filter)
	{
		return filter.getType() instanceof FolderFilterType ? ((FolderFilterType)filter.getType()).getFolder() : null; 
	}

	private final StorageFolder root;
	
	public FolderFilterType(StorageFolder root)
	{
		this.root = root;
	}

	public StorageFolder getFolder()
	{
		return root;
	}
	
	@Override
	public int getCode()
	{
		return folderCode;
	}

	@Override
	public int getOrder()
	{
		return 0;
	}

	@Override
	public boolean isVisible()
	{
		return false;
	}

	@Override
	public String getName()
	{
		return Resources.getString(StringResourceIds.core_explorer_category_folders);
	}

	@Override
	public int getIconRes()
	{
		return DrawableIds.app_action_landmarks_browse_24;
	}

	@Override
	public ItemFilter readFilter(DataInputStream dis) throws IOException
	{
		return new FolderFilter(this, this, new StorageFolder(dis.readUTF()));
	}

	@Override
	public ItemFilter createFilter(ArrayList matches)
	{
		// Exactly one chosen item gives that item's folder. No items, or several, fall back to the
		// root.
		return matches.size() == 1 ? new FolderFilter(this, this, (StorageFolder)((FilterItem)matches.get(0)).get(StorageFolder.class)) : new FolderFilter(this, this, root);
	}

	@Override
	public ArrayList listItems(EntryCollection entries)
	{
		return listFolders(root);
	}
}

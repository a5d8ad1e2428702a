/*
 * Selects a single storage folder. It does not narrow entry lists: filter leaves matches
 * unchanged, and matchesEntry throws if it is ever called. It only selects the dialog item that
 * holds an equal folder.
 */
package app.landmarks;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FolderFilter extends BaseItemFilter
{
	final FolderFilterType type;
	private final StorageFolder folder;
	
	FolderFilter(FolderFilterType type, FolderFilterType source, StorageFolder folder)
	{
		super(source);
		this.type = type;
		this.folder = folder;
	}

	@Override
	protected boolean matchesEntry(Entry entry, EntryList coll, int i)
	{
		throw new UnsupportedOperationException("Folder filter should not be called!");
	}

	@Override
	public String getName()
	{
		return folder.getName();
	}

	@Override
	public boolean matches(FilterItem item)
	{
		return ((StorageFolder)item.get(StorageFolder.class)).equals(folder);
	}

	@Override
	public void filter(EntryList coll, ArrayList matches)
	{
	}

	/**
	 * Only the folder path is written. FolderFilterType.readFilter reads it back and wraps it in a
	 * new StorageFolder.
	 */
	@Override
	public void write(DataOutputStream dos) throws IOException
	{
		dos.writeUTF(folder.getPath());
	}
}

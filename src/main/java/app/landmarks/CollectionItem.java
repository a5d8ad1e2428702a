/*
 * Wraps one LocalAccess folder as a collection entry. The folder serves as its key, as its getAs
 * result for any requested type, and as the basis of equality and hash code. The title and
 * subtitle depend on whether the folder's lower bound is 1 and on its depth.
 */
package app.landmarks;

public class CollectionItem implements CollectionEntry
{
	private final LocalAccess folder;

	@Override
	public Object getKey()
	{
		return getRecord();
	}

	public CollectionItem(LocalAccess folder)
	{
		this.folder = folder;
	}
	
	@Override
	public boolean equals(Object match)
	{
		boolean result = false;

		if(match instanceof CollectionEntry)
		{
			if(getRecord() != null)
			{
				// Compares this folder with the other entry's key, so this item equals any
				// CollectionEntry keyed by an equal folder; a null folder equals nothing.
				result = getRecord().equals(((CollectionEntry)match).getKey());
			}
			else
			{	result = false;
			}
		}
		return result;
	}

	@Override
	public int hashCode()
	{
		return getRecord() != null ? getRecord().hashCode() : 0;
	}

	@Override
	public CharSequence getTitle()
	{
		if(folder.getLowerBound() == 1L)
		{
			return Resources.getString(ResourceIds.landmarks_ldks_explorer_name_my_landmarks_title);
		}
		return folder.getLabel();
	}

	@Override
	public CharSequence getSubtitle()
	{
		if(folder.getLowerBound() == 1L)
		{
			return "@"+LdksUtils.encodeId(folder.getUpperBound())+"/";
		}
		if(folder.getDepth() == 1)
			return "/"+folder.getLabel();
		// For example, a folder labelled Trips at depth 3 shows as …/Trips, while at depth 1 it
		// shows as /Trips.
		return "\u2026/" + folder.getLabel();
	}

	public LocalAccess getRecord()
	{	return folder;
	}

	@Override
	public Object getAs(Class type)
	{	return folder;
	}
}

/*
 * Shared base for filter types. It provides the static sort helpers used by the listings, the
 * "none" display rule, and conversions that subclasses pass to their ItemFilter constructors.
 * readStrings and readInts mirror the string and integer filters' write methods: a short count,
 * then one value each.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public abstract class BaseFilterType implements FilterType
{
	/**
	 * Sorts in place and returns the same list, so calls can be chained. A list that
	 * Arrays.isEmpty reports as empty is returned untouched.
	 */
	public static ArrayList sortAscending(ArrayList list)
	{
		if (!Arrays.isEmpty(list))
			java.util.Collections.sort(list, new AscendingComparator());
			
		return list;
	}	

	public static ArrayList sortDescending(ArrayList list)
	{
		if (!Arrays.isEmpty(list))
			java.util.Collections.sort(list, new DescendingComparator());
			
		return list;
	}	

	public static ArrayList sortByValueDesc(ArrayList list)
	{
		if (!Arrays.isEmpty(list))
			java.util.Collections.sort(list, new DescendingValueComparator());
			
		return list;
	}
	
	/**
	 * Any name containing "-" is replaced by the "none" label, not only the "-" placeholder
	 * itself.
	 */
	public static String displayOrNone(String name)
	{
		return StringUtils.contains(name, "-") ? Resources.getString(StringResourceIds.core_button_none) : name;
	}

	@Override
	public boolean isGroupable()
	{
		return false;
	}
	
	/**
	 * The item key is passed to Resources.formatString along with the wrapped item name.
	 */
	@Override
	public CharSequence getLabel(FilterItem item)
	{
		return Resources.formatString(item.getKey(), Resources.wrapText(item.getName()));
	}

	@Override
	public Drawable getIconFor(FilterItem item)
	{
		return null;
	}
	

	/**
	 * The count is read as a signed short and then that many UTF strings are read, matching the
	 * write methods of the string filters.
	 */
	protected String[] readStrings(DataInputStream dis) throws IOException
	{
		String[] result = new String[dis.readShort()];
		
		for (int i = 0; i < result.length; i++)
			result[i] = dis.readUTF();
		
		return result;
	}
	
	protected String[] toStrings(ArrayList items)
	{
		String[] result = new String[items.size()];
		
		for (int i = 0; i < result.length; i++)
			result[i] = (String)((FilterItem)items.get(i)).get(String.class);
		
		return result;
	}
	

	/**
	 * Both the count and each value are read as shorts, matching BatteryFilter.write.
	 */
	protected int[] readInts(DataInputStream dis) throws IOException
	{
		int[] ids = new int[dis.readShort()];
		
		for (int i = 0; i < ids.length; i++)
			ids[i] = dis.readShort();
		
		return ids;
	}
	
	/**
	 * Each item must hold an Integer value, which is unboxed here.
	 */
	protected int[] toInts(ArrayList items)
	{
		int[] ids = new int[items.size()];
		
		for (int i = 0; i < ids.length; i++)
			ids[i] = (Integer)((FilterItem)items.get(i)).get(Integer.class);
		
		return ids;
	}


}

/*
 * Device filter category. It counts entries per hardware name and offers those names as choices.
 * It builds DeviceFilter from chosen items or from a stream.
 */
package app.landmarks;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class DeviceFilterType extends BaseFilterType
{
	public static final int deviceCode = StringUtils.toCode("FHD");
	
	/**
	 * The cast requires every element of the collection to be an Entry. Each entry is counted
	 * under exactly one name.
	 */
	public static ArrayList listDevices(EntryCollection entries)
	{
		ArrayList result = null;
		
		if (entries != null)
		{
			HashMap map = new HashMap();
			
			for (int i = 0; i < entries.size(); i++)
			{
				Entry entry = (Entry)entries.get(i);
				String hw = deviceNameOf(entry);
				
				FilterItem item = (FilterItem)map.get(hw);
				
				if (item != null)
					item.increment();
				else
					map.put(hw, new FilterItem(hw, hw).increment());
			}
			
			// A list is returned only when there are at least two distinct names, because one name
			// alone offers nothing to choose between; in that case, and for null input, the result
			// is null.
			if (map.size() > 1)
				result = sortAscending(new ArrayList(map.values()));
		}
		
		return result;
	}

	/**
	 * Non-device entries, and entries whose "hardware" property is blank or missing, give "-".
	 * Otherwise the trimmed value is passed through FileUtils.sanitize.
	 */
	static String deviceNameOf(Entry entry)
	{
		if (entry.isDevice())
		{
			String result = StringUtils.trimToNull(entry.getInfo().getProperty("hardware"));
			
			if (result != null)
				return FileUtils.sanitize(result);
		}

		return "-";
	}

	@Override
	public int getCode()
	{
		return deviceCode;
	}

	@Override
	public int getOrder()
	{
		return 56;
	}

	@Override
	public String getName()
	{
		return Resources.getString(StringResourceIds.core_explorer_address_device);
	}

	@Override
	public int getIconRes()
	{
		return DrawableIds.app_action_tracker_24;
	}

	@Override
	public boolean isVisible()
	{
		return true;
	}

	@Override
	public ItemFilter readFilter(DataInputStream dis) throws IOException
	{
		return new DeviceFilter(this, this, readStrings(dis));
	}

	@Override
	public ItemFilter createFilter(ArrayList matches)
	{
		return new DeviceFilter(this, this, toStrings(matches));
	}
	
	@Override
	public ArrayList listItems(EntryCollection entries)
	{
		return listDevices(entries);
	}
}

/*
 * Filters entries by the hardware name from DeviceFilterType.deviceNameOf, compared
 * case-insensitively against the stored names. It also selects dialog items by name, and it
 * serializes as a short count followed by UTF names.
 */
package app.landmarks;

import java.io.DataOutputStream;
import java.io.IOException;

public class DeviceFilter extends BaseItemFilter
{
	final DeviceFilterType type;
	private final String[] deviceNames;
	
	DeviceFilter(DeviceFilterType type, FilterType source, String[] deviceNames)
	{
		super(source);
		this.type = type;
		this.deviceNames = deviceNames;
	}

	@Override
	protected boolean matchesEntry(Entry entry, EntryList coll, int i)
	{
		return matchesName(DeviceFilterType.deviceNameOf(entry));
	}

	/**
	 * Entries with no usable device name arrive as "-", so they match only when "-" is one of the
	 * selected names.
	 */
	private boolean matchesName(String hw)
	{
		boolean result = false;
		
		for (String s : deviceNames)
			if (StringUtils.equalsIgnoreCase(hw, s))
			{
				result = true;
				break;
			}
		
		return result;
	}

	/**
	 * The "-" placeholder, or any name containing a hyphen, is shown as the "none" label.
	 */
	@Override
	public String getName()
	{
		String[] result = new String[deviceNames.length];
		
		for (int i = 0; i < result.length; i++)
			result[i] = BaseFilterType.displayOrNone(deviceNames[i]);
		
		return Arrays.join(result, StringUtils.separator);
	}

	@Override
	public boolean matches(FilterItem item)
	{
		String value = (String)item.get(String.class);
		
		return matchesName(value);
	}


	@Override
	public void write(DataOutputStream dos) throws IOException
	{
		dos.writeShort(deviceNames.length);
		
		for (int i = 0; i < deviceNames.length; i++)
			dos.writeUTF(deviceNames[i]);
	}
}

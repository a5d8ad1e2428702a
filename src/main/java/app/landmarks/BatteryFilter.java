/*
 * Filters entries by integer battery level from BatteryFilterType.batteryLevelOf, keeping an entry
 * when its level is one of the stored levels. The same check selects dialog items whose Integer
 * value is one of those levels.
 */
package app.landmarks;

import java.io.DataOutputStream;
import java.io.IOException;

public class BatteryFilter extends BaseItemFilter
{
	final BatteryFilterType type;
	private final int[] levels;
	
	BatteryFilter(BatteryFilterType type, FilterType source, int[] levels)
	{
		super(source);
		this.type = type;
		this.levels = levels;
	}

	@Override
	protected boolean matchesEntry(Entry entry, EntryList coll, int i)
	{
		return containsLevel(BatteryFilterType.batteryLevelOf(coll, i));
	}
	
	private boolean containsLevel(int batt)
	{
		boolean result = false;
		
		for (int level : levels)
			if (batt == level)
			{
				result = true;
				break;
			}
		
		return result;
	}

	/**
	 * The level descriptions are joined with StringUtils.separator. An empty levels array gives
	 * null.
	 */
	@Override
	public String getName()
	{
		String result = null;
		
		for (int level : levels)
			result = result == null ? BatteryFilterType.describeLevel(level) : (result + StringUtils.separator + BatteryFilterType.describeLevel(level));
	
		return result;
	}

	@Override
	public boolean matches(FilterItem item)
	{
		Integer lvl = (Integer)item.get(Integer.class);
		
		return containsLevel(lvl.intValue());
	}

	/**
	 * Writes the count and then each level as a short, the format readInts reads back.
	 */
	@Override
	public void write(DataOutputStream dos) throws IOException
	{
		dos.writeShort(levels.length);
		
		for (int i = 0; i < levels.length; i++)
			dos.writeShort(levels[i]);
	}
}

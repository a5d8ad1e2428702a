/*
 * Battery filter category. It groups entries by their rounded-up battery level, lists each level
 * with its entry count, and builds BatteryFilter from chosen items or from a stream.
 */
package app.landmarks;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class BatteryFilterType extends BaseFilterType
{
	public static final int batteryCode = StringUtils.toCode("FBC");
		
	/**
	 * Returns null for a null or empty collection. Otherwise every entry adds to exactly one
	 * level, and the levels are sorted with sortAscending.
	 */
	public static ArrayList listBatteryLevels(EntryCollection entries)
	{
		ArrayList result = null;
		
		if (entries != null)
		{
			HashMap map = new HashMap();
			
			for (int i = 0; i < entries.size(); i++)
			{
				Integer lvl = batteryLevelOf(entries, i);

				
				FilterItem item = (FilterItem)map.get(lvl);
				
				if (item != null)
					item.increment();
				else
					map.put(lvl, new FilterItem(lvl, describeLevel(lvl.intValue())).increment());
			}
			
			if (map.size() > 0)
			{
				result = new ArrayList(map.values());
				sortAscending(result);
			}
		}
		
		return result;
	}

	/**
	 * Rounds up and clamps at zero, and null stats count as 0. For example, 42.3 becomes 43 and
	 * -1.5 becomes max(0, -1) = 0.
	 */
	static int batteryLevelOf(EntryList entries, int i)
	{
		StatRecord stat = StatsCalculator.instance.computeStats(entries, i, null);
		
		return (int)Math.max(0.0, Math.ceil(stat != null ? stat.getBatteryLevel() : 0.0));
	}

	/**
	 * Level 0 is shown as "-". Level 43 is shown as "42→43 %" followed by the unit separator and
	 * the current unit suffix.
	 */
	static String describeLevel(int level)
	{
		return level == 0 ? "-" : (StringUtils.format(level - 1) + "\u2192" + StringUtils.format(level) + "\u202f%"+ StringUtils.UNIT_SEPARATOR + UnitSettings.instance.getUnitSuffix());

	}

	@Override
	public int getCode()
	{
		return batteryCode;
	}

	@Override
	public int getOrder()
	{
		// This fixed order value (54) places the category after activity (51).
		return 54;
	}

	@Override
	public String getName()
	{
		return Resources.getString(StringResourceIds.atk_metadata_battery);
	}

	@Override
	public int getIconRes()
	{
		return DrawableIds.app_action_battery_24;
	}

	@Override
	public boolean isVisible()
	{
		return true;
	}

	@Override
	public ItemFilter readFilter(DataInputStream dis) throws IOException
	{
		return new BatteryFilter(this, this, readInts(dis));
	}

	@Override
	public ItemFilter createFilter(ArrayList matching)
	{
		return new BatteryFilter(this, this, toInts(matching));
	}
	
	@Override
	public ArrayList listItems(EntryCollection entries)
	{
		return listBatteryLevels(entries);
	}
		

}

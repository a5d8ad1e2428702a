/*
 * Describes the activity filter category. It lists the distinct activity keys found in entries,
 * with how many times each occurs, and builds ActivityFilter from chosen items or from a stream.
 * It also sums statistics per key through a StatAccumulator. Keys come from
 * StatsCalculator.instance stats: each sub-activity's names joined with the parent's hyphen-joined
 * names as the separator. Listing, accumulation and ActivityFilter matching all use this one key
 * format.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityFilterType extends BaseFilterType
{
	public static final int activityCode = StringUtils.toCode("FAC");
	
	/**
	 * Returns null for a null collection or when no non-null key is found. A key is counted once
	 * for each time it occurs, and null keys left by null sub-records are skipped. The list is
	 * sorted by key and then stably by count in descending order, so equal counts stay in key
	 * order. For example, run 3, bike 3 and walk 1 come out as bike, run, walk.
	 */
	public static ArrayList listActivities(EntryCollection entries)
	{
		ArrayList result = null;
		
		if (entries != null)
		{
			HashMap map = new HashMap();
			
			for (int i = 0; i < entries.size(); i++)
			{
				String[] codes = ActivityFilterType.activityIdsOf(entries, i);
				
				for (String code : codes)
				{
					if (code == null)
						continue;

					FilterItem item = (FilterItem)map.get(code);
					
					if (item != null)
						item.increment();
					else
						map.put(code, new FilterItem(code, ActivityRegistry.labelOf(code)).increment());						
				}
			}
			
			if (map.size() > 0)
			{
				result = new ArrayList(map.values());
				sortAscending(result);
				sortByValueDesc(result);
			}
		}
		
		return result;
	}

	/**
	 * When the stats are null, this logs a warning and returns the single key "-", which
	 * displayOrNone later shows as "none".
	 */
	static String[] activityIdsOf(EntryList entries, int i)
	{
		StatRecord stat = StatsCalculator.instance.computeStats(entries, i, null);
		
		if (stat != null)
			return activityIds(stat);
			
		Log.warn(ActivityFilterType.class, "_doExtractActivitiesIds", "got empty stats for '"+entries.get(i)+"'!");
		return new String[]{ "-" };
	}
	
	/**
	 * Returns an empty array when there are no activities. A null sub-record leaves a null slot,
	 * which callers skip.
	 */
	private static String[] activityIds(StatRecord stat)
	{
		int n = stat.getActivityCount();
		
		if (n > 0)
		{
			String sep = stat.joinNames("-");
			String[] result = new String[n];
			
			for (int i = 0; i < n; i++)
			{
				StatRecord sub = stat.getActivity(i);
				if (sub != null)
					result[i] = sub.joinNames(sep);
			}
		
			return result;
		}
		
		return new String[0];
	}
	
	/**
	 * With perEntry, each non-null sub-activity is folded under the same key that activityIds
	 * builds. Otherwise each whole record is keyed by its names joined with "-". The first record
	 * for a key creates an item whose name is the key. The result is sorted by key in descending
	 * order, or is null when no records were given.
	 */
	public static ArrayList accumulateStats(ArrayList stats, boolean perEntry, StatAccumulator accumulator)
	{
		HashMap map = new HashMap();
		
		if (perEntry)
		{
			for (Object o : stats)
			{
				StatRecord stat = (StatRecord)o;
				
				int n = stat.getActivityCount();
				
				if (n > 0)
				{
					String sep = stat.joinNames("-");
				
					for (int i = 0; i < n; i++)
					{
						StatRecord sub = stat.getActivity(i);
						if (sub != null)
						{
							String key = sub.joinNames(sep);
							
							FilterItem item = (FilterItem)map.get(key);
							
							if (item != null)
							{
								accumulator.accumulate(item, sub);
							}
							else
							{
								item = new FilterItem(key, key);
								
								map.put(key, accumulator.accumulate(item, sub));
							}
						}
					}
				}
			}
		}
		else
		{
			for (Object o : stats)
			{
				StatRecord stat = (StatRecord)o;
				
				String key = stat.joinNames("-");
				
				FilterItem item = (FilterItem)map.get(key);
				
				if (item != null)
				{
					accumulator.accumulate(item, stat);
				}
				else
				{
					item = new FilterItem(key, key);
					
					map.put(key, accumulator.accumulate(item, stat));
				}
			}
		}
		
		
		ArrayList result = map.size() > 0 ? sortDescending(new ArrayList(map.values())) : null;
		
		return result;
	}
	
	@Override
	public int getCode()
	{
		return activityCode;
	}

	@Override
	public int getOrder()
	{
		// This fixed order value (51) places the category among the other filter types.
		return 51;
	}

	@Override
	public String getName()
	{
		return Resources.getString(StringResourceIds.landmarks_activity);
	}

	@Override
	public int getIconRes()
	{
		return DrawableIds.app_action_activity_24;
	}

	@Override
	public Drawable getIconFor(FilterItem item)
	{
		ActivityInfo info = ActivityRegistry.infoFor((String)item.get(String.class));
		
		return info != null ? info.getIcon() : null;
	}

	@Override
	public boolean isGroupable()
	{
		return true;
	}

	@Override
	public boolean isVisible()
	{
		return true;
	}

	@Override
	public ItemFilter readFilter(DataInputStream dis) throws IOException
	{
		return new ActivityFilter(this, this, readStrings(dis));
	}

	@Override
	public ItemFilter createFilter(ArrayList matching)
	{
		return new ActivityFilter(this, this, toStrings(matching));
	}
	
	@Override
	public ArrayList listItems(EntryCollection entries)
	{
		return listActivities(entries);
	}
}

/*
 * Filters entries by activity, comparing names case-insensitively against a fixed list. An entry
 * matches when any key from ActivityFilterType.activityIdsOf for its index is in the list. The
 * same name test removes per-activity stat records in filterStats, selects dialog items in
 * matches, and picks the label and icon. write stores the count as a short and then each name as
 * UTF, the order BaseFilterType.readStrings reads back.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

import java.io.DataOutputStream;
import java.io.IOException;

public class ActivityFilter extends BaseItemFilter implements StatsItemFilter
{
	final ActivityFilterType type;	
	private final String[] activityNames;
	
	ActivityFilter(ActivityFilterType type, FilterType source, String[] names)
	{
		super(source);
		this.type = type;
		this.activityNames = names;
	}

	/**
	 * A null name never matches. Case is ignored, so "Run" and "run" count as the same activity.
	 */
	private boolean matchesName(String name)
	{
		boolean result = false;
		
		if (name != null)
			for (String s : activityNames)
				if (StringUtils.equalsIgnoreCase(name, s))
				{
					result = true;
					break;
				}

		return result;
	}
	
	/**
	 * The Entry argument is not used; the keys come from the stats computed for indexOfEntry. An
	 * entry with no keys, or with only null keys, is rejected.
	 */
	@Override
	protected boolean matchesEntry(Entry entry, EntryList coll, int indexOfEntry)
	{
		boolean result = false;
		
		String[] names = ActivityFilterType.activityIdsOf(coll, indexOfEntry);
		
		if (names != null)
		{
			for (String s : names)
				if (matchesName(s))
				{
					result = true;
					break;
				}
		}
		
		return result;
	}

	/**
	 * Each key is built from a sub-record's names joined with the parent's hyphen-joined names as
	 * the separator, the same form activityIds produces. Slots whose key is not listed are set to
	 * null in place, and slots that are already null are skipped.
	 */
	@Override
	public void filterStats(StatRecord stat, StatRecord[] matching)
	{
		String sep = stat.joinNames("-");
		
		for (int i = 0; i < matching.length; i++)
		{
			StatRecord sub = matching[i];
			
			if (sub != null)
			{
				String name = sub.joinNames(sep);
				
				if (!matchesName(name))
					matching[i] = null;
			}
		}
	}
	
	/**
	 * The registry icon is used only when exactly one name is selected and the registry knows it;
	 * otherwise the generic activity icon is shown.
	 */
	@Override
	public Drawable getIcon()
	{
		if (activityNames.length==1)
		{
			ActivityInfo info = ActivityRegistry.infoFor(activityNames[0]);
			
			if (info!=null)
			{
				return info.getIcon();
			}
		}
		
		return ResourceDrawables.getDrawable(DrawableIds.app_action_activity_24);
	}

	@Override
	public boolean matches(FilterItem item)
	{
		String value = (String)item.get(String.class);
		
		return matchesName(value);
	}
	
	/**
	 * Each name is shown as its registry label, and displayOrNone turns labels containing "-" into
	 * the "none" text.
	 */
	@Override
	public String getName()
	{
		String[] result = new String[activityNames.length];
		
		for (int i = 0; i < result.length; i++)
			result[i] = BaseFilterType.displayOrNone(ActivityRegistry.labelOf(activityNames[i]));
		
		return Arrays.join(result, StringUtils.separator);
	}

	@Override
	public void write(DataOutputStream dos) throws IOException
	{
		dos.writeShort(activityNames.length);
		
		for (int i = 0; i < activityNames.length; i++)
			dos.writeUTF(activityNames[i]);
	}
}

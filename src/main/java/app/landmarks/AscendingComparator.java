/*
 * Orders FilterItems by key through StringUtils.compareStrings, for BaseFilterType.sortAscending.
 * The arguments must be FilterItems, or the cast throws ClassCastException.
 */
package app.landmarks;

import java.util.Comparator;

class AscendingComparator implements Comparator
{
	public AscendingComparator()
	{
	}

	public int compareAscending(FilterItem item, FilterItem other)
	{
		return StringUtils.compareStrings(item.getKey(), other.getKey());
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareAscending((FilterItem)o1, (FilterItem)o2);
	}
}

/*
 * Reverses key order by swapping the arguments to StringUtils.compareStrings. sortDescending uses
 * it, for example on accumulateStats results.
 */
package app.landmarks;

import java.util.Comparator;

class DescendingComparator implements Comparator
{
	public DescendingComparator()
	{
	}

	public int compareDescending(FilterItem item, FilterItem other)
	{
		return StringUtils.compareStrings(other.getKey(), item.getKey());
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareDescending((FilterItem)o1, (FilterItem)o2);
	}
}

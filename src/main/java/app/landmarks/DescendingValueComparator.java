/*
 * Orders FilterItems by sort value, highest first, by swapping the arguments to Double.compare.
 * sortByValueDesc uses it to rank activities by count.
 */
package app.landmarks;

import java.util.Comparator;

class DescendingValueComparator implements Comparator
{
	public DescendingValueComparator()
	{
	}

	public int compareByValueDesc(FilterItem item, FilterItem other)
	{
		return Double.compare(other.getSortValue(), item.getSortValue());
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareByValueDesc((FilterItem)o1, (FilterItem)o2);
	}
}

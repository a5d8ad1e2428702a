/*
 * Adds one to the item's sort value for each record, so the totals count records.
 */
package app.landmarks;

public class CountAccumulator implements StatAccumulator
{
	@Override
	public FilterItem accumulate(FilterItem item, StatRecord stats)
	{
		return item.withValue(item.getSortValue() + 1.0);
	}	
}

/*
 * Adds each record's getDuration to the item's sort value, totalling durations in whatever unit
 * getDuration returns.
 */
package app.landmarks;

public class DurationAccumulator implements StatAccumulator
{
	public static final int durationCode = StringUtils.toCode("ADT");

	@Override
	public FilterItem accumulate(FilterItem item, StatRecord stats)
	{
		return item.withValue(item.getSortValue() + stats.getDuration());
	}	
}

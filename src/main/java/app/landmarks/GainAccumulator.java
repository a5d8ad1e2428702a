/*
 * Adds each record's gain to the item's sort value, so each key's total is its summed gain.
 */
package app.landmarks;

public class GainAccumulator implements StatAccumulator
{
	public static final int gainCode = StringUtils.toCode("AGN");

	@Override
	public FilterItem accumulate(FilterItem item, StatRecord stats)
	{
		return item.withValue(item.getSortValue() + stats.getGain());
	}

}

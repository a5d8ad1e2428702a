/*
 * Totals distance in kilometres by dividing metres by 1000, so a record of 2500 m adds 2.5 to the
 * sort value.
 */
package app.landmarks;

public class DistanceAccumulator implements StatAccumulator
{
	public static final int distanceCode = StringUtils.toCode("ADR");

	@Override
	public FilterItem accumulate(FilterItem item, StatRecord stats)
	{
		return item.withValue(item.getSortValue() + stats.getDistanceMeters()/1000d);
	}
}

/*
 * An ItemFilter that can also prune stat sub-records in place, nulling the slots of
 * matchingCategories that do not match.
 */
package app.landmarks;

public interface StatsItemFilter extends ItemFilter
{
	public void filterStats(StatRecord category, StatRecord[] matchingCategories);	
}

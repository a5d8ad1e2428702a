/*
 * Folds one StatRecord into a FilterItem and returns the item to keep. accumulateStats stores that
 * returned item when a key is seen for the first time.
 */
package app.landmarks;

public interface StatAccumulator
{
	public FilterItem accumulate(FilterItem item, StatRecord stats);
}

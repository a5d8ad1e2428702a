/*
 * Contract for elevation list items: whether they are selectable and cacheable, and a load step
 * that can fail.
 */
package app.landmarks;

public interface ElevationMapItem extends MapItem {
	public boolean isSelectable();
	public boolean isCacheable();
	public void load() throws LoadException;
}

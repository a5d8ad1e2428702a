package app.landmarks;

/**
 * Selection state and name matching for an item that search can select.
 */
public interface SearchSelectable
	{
	public void setSelected(boolean selected);
	public boolean isSelected();
	public boolean matchesName(String name);
	public String getName();
	}

package app.landmarks;

/**
 * The items of a list, each selected or not.
 */
public interface ItemCollection {

	int size();

	boolean isSelected(int index);

	void setSelected(int index, boolean selected);

	Object getItem(HostContext host, int index);
}

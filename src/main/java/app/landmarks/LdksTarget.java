package app.landmarks;

/**
 * An online item that can be chosen for the map (LandmarksFolders' folder list): selected there,
 * and the object it stands for.
 */
public interface LdksTarget {

	void setSelected(boolean selected);

	Object getAs(Class type);
}

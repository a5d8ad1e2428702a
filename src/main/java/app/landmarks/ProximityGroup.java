package app.landmarks;

/**
 * A group of proximity alerts, such as those made for the landmarks of one folder.
 */
public class ProximityGroup extends LandmarkGroup {

	public ProximityGroup(String name) {
		super(name, null);
	}

	public ProximityGroup(String name, LandmarkGroup parent) {
		super(name, parent);
	}
}

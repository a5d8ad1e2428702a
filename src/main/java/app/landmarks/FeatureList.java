package app.landmarks;

import java.util.ArrayList;
import java.util.List;

/**
 * The events along a track (its waypoints), each with its type, the object it stands for and a label.
 */
public class FeatureList {

	/** The type of a waypoint. */
	public static final int WAYPOINT = 6;

	private final List<Item> features = new ArrayList<>();

	public List<Item> getFeatures() {
		return features;
	}

	public void add(Item item) {
		features.add(item);
	}

	/** One event: a waypoint at its distance from the track's start (metres). */
	public static class Item {
		private final int type;
		private final Object object;
		private final String label;
		private final double distance;

		public Item(int type, Object object, String label, double distance) {
			this.type = type;
			this.object = object;
			this.label = label;
			this.distance = distance;
		}

		public int getType() { return type; }
		public Object getObject() { return object; }
		public String getLabel() { return label; }
		public double getDistance() { return distance; }
	}
}

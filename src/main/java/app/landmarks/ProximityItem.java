package app.landmarks;

/**
 * A proximity alert: a target on the map (a point or an area), the distance in metres from it at
 * which it alerts, a name (an unnamed alert shows as "Proximity alert"), the category (the name of
 * the group it was made for, or null) and whether it is on. Its position is its target's.
 */
public class ProximityItem extends CacheEntry implements LandmarkItem, GeoQuery {

	private final MapTarget target;
	private final String category;
	private final int radius;
	private boolean enabled = true;

	private ProximityItem(MapTarget target, String name, String category, int radius) {
		super(target.getLocation(), new Label(name));
		this.target = target;
		this.category = category;
		this.radius = radius;
	}

	/** An alert named after its target (unnamed when the target is). */
	public static ProximityItem create(MapTarget target, String category, int radius) {
		return new ProximityItem(target, target.nameOr(null), category, radius);
	}

	public static ProximityItem createWithName(MapTarget target, String name, String category, int radius) {
		return new ProximityItem(target, name, category, radius);
	}

	public MapTarget getTarget() {
		return target;
	}

	public String getCategory() {
		return category;
	}

	/** In metres. */
	public int getRadius() {
		return radius;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}

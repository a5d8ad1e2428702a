package app.landmarks;

/**
 * An item placed on the map: its position and its named fields (name, comment, ...), which may
 * be missing until initAttributes.
 */
public class CacheEntry implements ProximityLandmarkSource, Waypoint {
	private final GeoFix location;
	private BackupMetadata attributes;
	private Object container;

	/** An unnamed item. */
	public CacheEntry(GeoFix location) {
		this(location, null);
	}

	public CacheEntry(GeoFix location, Label metadata) {
		this.location = location;
		this.attributes = metadata;
	}

	/** The position; the same object when it was given as a MapLocation. */
	@Override
	public MapLocation getLocation() {
		return location instanceof MapLocation ? (MapLocation) location : new MapLocation(location);
	}

	@Override
	public GeoFix position() {
		return location;
	}

	@Override
	public BackupMetadata metadata() {
		return attributes;
	}

	public BackupMetadata getAttributes() {
		return attributes;
	}

	/** The named fields as the Label they were given as. */
	public Label getLabel() {
		return (Label) attributes;
	}

	protected void initAttributes(BackupMetadata attributes) {
		this.attributes = attributes;
	}

	/** The track that holds it (Track.addWaypoint), or null. */
	@Override
	public Object getContainer() {
		return container;
	}

	void setContainer(Object container) {
		this.container = container;
	}

	/** Whether the fields name an icon. */
	public boolean hasIcon() {
		return attributes != null && attributes.get("icon") != null;
	}

	public String getName() {
		return nameOr(null);
	}

	/** The "name" field, or fallback when there is none. */
	public String nameOr(String fallback) {
		final String name = attributes != null ? attributes.getValue("name") : null;
		return name != null ? name : fallback;
	}
}

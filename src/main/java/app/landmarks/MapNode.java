package app.landmarks;

/**
 * An entry of the maps page: a map set (a source of a map file) or a group of them (a file of
 * several sources). Its id is the file's path, and for a set also '>' and the source's id.
 */
public abstract class MapNode {

	protected final MapConfig config;

	protected MapNode(MapConfig config) {
		this.config = config;
	}

	public MapConfig getConfig() {
		return config;
	}

	public abstract String getId();

	public abstract String getName();

	/** The online map to show, null for a group. */
	public OnlineMap getMap() {
		return null;
	}
}

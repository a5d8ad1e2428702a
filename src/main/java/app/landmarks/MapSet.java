package app.landmarks;

/**
 * A source of a map file, shown as one layer; a composite source is a group of the sources it
 * draws together (getChildren). As a layer's information it is its map file's, with the flags,
 * copyright and start point of its own source.
 */
public class MapSet extends MapNode implements LayerInfo {

	private final ConfigNode source;
	private MapSetGroup children;

	public MapSet(ConfigNode source) {
		super(source.getConfig());
		this.source = source;
	}

	public ConfigNode getSource() {
		return source;
	}

	@Override
	public String getId() {
		return config.getId() + ">" + source.getId();
	}

	/** The key the map's layers are saved under: the source's id. */
	public String getValue() {
		return source.getId();
	}

	@Override
	public String getName() {
		return source.getName();
	}

	public boolean isGroup() {
		return source instanceof CompositeLayer;
	}

	/** The sources a composite draws (empty for a tile source). */
	public synchronized MapSetGroup getChildren() {
		if (children == null) {
			children = new MapSetGroup(config, getName());
			if (isGroup()) {
				for (TileLayer layer : ((CompositeLayer) source).getLayers()) children.add(MapSetCache.intern(new MapSet(layer)));
			}
		}
		return children;
	}

	/** The sets of the same map file. */
	public MapSetGroup getKeys() {
		return MapSetGroupCache.intern(MapSetGroup.of(config));
	}

	/** The set at the index of getKeys(), null outside. */
	public MapSet getSubKey(int index) {
		final MapSetGroup keys = getKeys();
		return index >= 0 && index < keys.size() ? keys.get(index) : null;
	}

	/** The file's folder is kept while its maps are in use. */
	public void markUsed() {
		MapFileCleanup.markRetained(config.getFolder(), true);
	}

	/** A new online map of the source, its cache open. */
	@Override
	public OnlineMap getMap() {
		final OnlineMap map = new MapFileLoader().createMap(source);
		if (map != null) map.initialize();
		return map;
	}

	@Override
	public String getDescription() {
		return config.getDescription();
	}

	@Override
	public String getCopyright() {
		return source.getCopyright();
	}

	@Override
	public int getType() {
		return config.getType();
	}

	@Override
	public boolean isLayer() {
		return source.isLayer();
	}

	@Override
	public boolean isOutline() {
		return source.isOutline();
	}

	@Override
	public boolean isSameSource(LayerInfo other) {
		return config.isSameSource(other);
	}

	@Override
	public GeoPoint getPoint() {
		return source.getDefaultLocation();
	}

	@Override
	public boolean isPrintable() {
		return config.isPrintable();
	}
}

package app.landmarks;

import java.util.ArrayList;
import java.util.List;

/**
 * The map sets of one map file (or those a composite draws): opening the group shows its sets
 * that are no groups themselves.
 */
public class MapSetGroup extends MapNode {

	private final String name;
	private final ArrayList<MapSet> sets = new ArrayList<>();

	public MapSetGroup(MapConfig config, String name) {
		super(config);
		this.name = name;
	}

	/** The sets of the file's sources, in the file's order. */
	public static MapSetGroup of(MapConfig config) {
		final MapSetGroup group = new MapSetGroup(config, config.getName() != null ? config.getName() : config.getFile().getName());
		for (ConfigNode source : config.getSources()) group.add(MapSetCache.intern(new MapSet(source)));
		return group;
	}

	@Override
	public String getId() {
		return config.getId() + ">" + name;
	}

	@Override
	public String getName() {
		return name;
	}

	public void add(MapSet set) {
		sets.add(set);
	}

	public int size() {
		return sets.size();
	}

	public MapSet get(int index) {
		return sets.get(index);
	}

	public List<MapNode> asList() {
		return new ArrayList<MapNode>(sets);
	}

	/** The index of the first set of the map, -1 when none is. */
	public int find(LayerInfo map) {
		for (int i = 0; i < sets.size(); i++) {
			if (sets.get(i).isSameSource(map)) return i;
		}
		return -1;
	}
}

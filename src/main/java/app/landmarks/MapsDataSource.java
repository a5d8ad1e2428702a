package app.landmarks;

import java.io.File;
import java.util.ArrayList;

/**
 * The maps the maps page offers: those of the built-in map files of the current workspace (its
 * maps/ folder's copy, else the app's), a map set for a file of one source, a group of map sets
 * for a file of several. The custom maps of the folder are listed beside them (CustomMapsLoader).
 */
public class MapsDataSource {

	public ArrayList<MapNode> load(WorkspaceList workspaces) {
		final ArrayList<MapNode> maps = new ArrayList<>();
		for (String name : OnlineMapTypes.BUILTIN_FILES) {
			final File file = new File(workspaces.getCurrent().getFolder().getPath() + "maps/" + name);
			MapConfig config = MapFileCache.getMap(file.getAbsolutePath());
			if (config == null) config = new MapFileLoader().load(file, OnlineMapTypes.getBuiltinId(name));
			if (config == null || config.getSources().isEmpty()) continue;
			if (config.getSources().size() == 1) {
				maps.add(MapSetCache.intern(new MapSet(config.getSources().get(0))));
			} else {
				maps.add(MapSetGroupCache.intern(MapSetGroup.of(config)));
			}
		}
		return maps;
	}
}

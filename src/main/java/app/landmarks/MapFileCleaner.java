package app.landmarks;

import java.io.File;
import java.util.ArrayList;

/**
 * Clears a map file's map before the file is replaced: its layers leave the map (their tile
 * caches closed) and the copy read of it is forgotten, so that the new file is read anew.
 */
public final class MapFileCleaner {

	private MapFileCleaner() {
	}

	public static void clean(MapController map, File file) {
		final ArrayList<MapLayer> gone = new ArrayList<>();
		for (MapLayer layer : map.getLayers()) {
			if (layer.getInfo() instanceof MapConfig && file.getAbsoluteFile().equals(((MapConfig) layer.getInfo()).getFile().getAbsoluteFile())) {
				gone.add(layer);
			}
		}
		if (!gone.isEmpty()) {
			map.getLayers().removeAll(gone);
			for (MapLayer layer : gone) layer.getMap().dispose();
			map.refreshLayers();
		}
		final MapConfig config = MapFileCache.getMap(file.getAbsolutePath());
		if (config != null) MapFileCache.evictMap(config);
	}
}

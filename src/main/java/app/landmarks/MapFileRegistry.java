package app.landmarks;

import java.util.LinkedHashMap;

/**
 * The map files whose maps are in use, by absolute path; a file registered again replaces its
 * earlier entry.
 */
public final class MapFileRegistry {

	private static final LinkedHashMap<String, MapDescriptor> maps = new LinkedHashMap<>();

	private MapFileRegistry() {
	}

	public static synchronized void register(MapDescriptor descriptor) {
		maps.put(descriptor.getFile().getAbsolutePath(), descriptor);
	}
}

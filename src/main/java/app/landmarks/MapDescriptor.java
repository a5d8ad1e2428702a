package app.landmarks;

import java.io.File;

/**
 * What identifies a map file that has been read: the file and the map's name and description.
 */
public class MapDescriptor {

	private final MapConfig config;

	public MapDescriptor(MapConfig config) {
		this.config = config;
	}

	public MapConfig getConfig() {
		return config;
	}

	public File getFile() {
		return config.getFile();
	}

	public String getName() {
		return config.getName();
	}

	public String getDescription() {
		return config.getDescription();
	}

	/** A built-in map file (OnlineMapTypes), which the maps page lists apart from the custom maps. */
	public boolean isHidden() {
		return OnlineMapTypes.getBuiltinId(getFile().getName()) != 0;
	}
}

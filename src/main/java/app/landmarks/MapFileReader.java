package app.landmarks;

import java.io.File;

/**
 * Reads map files for listings: read gives the file's own settings (name, description) without its
 * sources, resolve reads the rest when the map is about to be shown.
 */
public class MapFileReader {

	/** The header of the map file, kept in MapFileCache under its path; null when it can't be read. */
	public MapConfig read(File file) {
		try {
			final ConfigSource source = MapFileFactory.createMapReader(file, new TokenProviderWrapper());
			if (source == null) return null;
			final MapConfig config = source.loadWithComposites();
			MapFileCache.evictMap(config);
			return MapFileCache.intern(config);
		} catch (Throwable t) {
			Log.warn(this, "read", "failed to read map file '" + file + "': " + Log.describe(t));
			return null;
		}
	}

	/** Reads the sources of the map if not done yet; null when that fails. */
	public MapDescriptor resolve(MapConfig config) {
		try {
			if (!config.isLoaded()) {
				MapFileFactory.createMapReader(config.getFile(), new TokenProviderWrapper()).reload(config);
			}
			return config.getDescriptor();
		} catch (Throwable t) {
			Log.warn(this, "resolve", "failed to read map file '" + config.getFile() + "': " + Log.describe(t));
			return null;
		}
	}
}

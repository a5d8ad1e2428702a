package app.landmarks;

import java.io.File;

/**
 * Reads a map file whole and makes online maps of its sources. A built-in file (see
 * OnlineMapTypes) with no copy on disk is read from the app's assets under its file name.
 */
public class MapFileLoader {

	/** The map file, kept in MapFileCache under its path; null when it can't be read. */
	public MapConfig load(File file, int builtinId) {
		try {
			final ConfigSource source = builtinId != 0 && !file.exists()
					? new SourceFileParser(file, AppResources.getAppContext().getAssets().open(file.getName()), new TokenProviderWrapper())
					: MapFileFactory.createMapReader(file, new TokenProviderWrapper());
			if (source == null) return null;
			final MapConfig config = source.loadSimple();
			MapFileCache.evictMap(config);
			return MapFileCache.intern(config);
		} catch (Throwable t) {
			Log.warn(this, "load", "failed to read map file '" + file + "': " + Log.describe(t));
			return null;
		}
	}

	/** An online map of a tile source with at least one level; null for any other source. */
	public OnlineMap createMap(ConfigNode source) {
		if (source instanceof TileLayer && ((TileLayer) source).getLevelCount() > 0) {
			return new OnlineMap((TileLayer) source);
		}
		return null;
	}
}

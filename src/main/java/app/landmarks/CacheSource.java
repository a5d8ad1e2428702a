package app.landmarks;

import java.util.List;

/**
 * Something that owns tile caches on disk, one per map file (CacheClearer deletes them).
 */
public interface CacheSource {

	List<MapConfig> getCacheFiles();
}

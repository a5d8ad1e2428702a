/*
 * Shares a single named object cache of map configurations across the process, keyed by each
 * configuration's id.
 */
package app.landmarks;

/**
 * A cache implementation for map files.
 *
 */
public class MapFileCache {
  private static ObjectCache cache = new ObjectCache(MapFileCache.class.getSimpleName());
  
  /**
   * Returns the instance the cache holds for the configuration's id, which may be a different
   * object than the one passed in.
   */
  public static MapConfig intern(MapConfig o) {
    return (MapConfig)cache.intern(o, o.getId());
  }
  
  public static MapConfig getMap(String id) {
    return (MapConfig)cache.get(id);
  }
  
  public static void evictMap(MapConfig o) {
    cache.evict(o.getId());
  }
}

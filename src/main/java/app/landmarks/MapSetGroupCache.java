/*
 * Shares a single named cache of map set groups keyed by group id. It is interned, looked up and
 * evicted by id, and cleared along with the other map caches.
 */
package app.landmarks;

/**
 * A cache implementation for map set groups.
 *
 */
public class MapSetGroupCache {
  private static ObjectCache cache = new ObjectCache(MapSetGroupCache.class.getSimpleName());
  
  public static MapSetGroup intern(MapSetGroup o) {
    return (MapSetGroup)cache.intern(o, o.getId());
  }
  
  public static MapSetGroup getMapSetGroup(String id) {
    return (MapSetGroup)cache.get(id);
  }
  
  public static void evictMapSetGroup(MapSetGroup o) {
    cache.evict(o.getId());
  }
  
  public static void clear() {
    cache.clear();
  }
}

/*
 * Shares a single named cache of map sets keyed by id. Interning, lookup and eviction all go
 * through it, and clear empties it when the workspace changes.
 */
package app.landmarks;

/**
 * A cache implementation for map sets.
 *
 */
public class MapSetCache {
  private static ObjectCache cache = new ObjectCache(MapSetCache.class.getSimpleName());
  
  public static MapSet intern(MapSet o) {
    return (MapSet)cache.intern(o, o.getId());
  }
  
  public static MapSet getMapSet(String id) {
    return (MapSet)cache.get(id);
  }
  
  public static void evictMapSet(MapSet o) {
    cache.evict(o.getId());
  }
  
  public static void clear() {
    cache.clear();
  }
}

/*
 * Keeps one shared map from cell to tile and mirrors every waypoint of those tiles as the entries
 * of the inherited NodeGroup. Adding a tile with a new cell appends its waypoints. Replacing or
 * removing tiles resets the group and re-adds the waypoints of each tile still in the map, so the
 * entries then follow the map's iteration order, not insertion order. Map access and every rebuild
 * are synchronized on the one instance.
 */
package app.landmarks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class PublicWaypointCache extends NodeGroup implements AccessRootType {

    @Override
    public CacheEntry getEntry(int index) {
        return this.tileAt(index);
    }

    /**
     * Built eagerly at class load, and the constructor is private, so getInstance always returns
     * this object.
     */
    private static final PublicWaypointCache instance = new PublicWaypointCache();
    private final HashMap tiles;

    private PublicWaypointCache() {
        super(null, new Label("PublicWaypoints"));
        this.tiles = new HashMap();
    }

    public static PublicWaypointCache getInstance() {
        return instance;
    }

    public synchronized void clear() {
        Log.debug(this, "clearTiles", "clearing all tiles");
        this.tiles.clear();
        this.reset();
    }

    public synchronized void removeTiles(ArrayList tileList) {
        Iterator iterator = tileList.iterator();

        while(iterator.hasNext()) {
            GeoTileList tile = (GeoTileList)iterator.next();
            Log.debug(this, "clearTiles", "clearing tile " + tile.getCell());
            this.tiles.remove(tile.getCell());
        }

        // Clearing the entries first keeps the remaining tiles' waypoints from being added twice;
        // even an empty or unmatched list still triggers this full rebuild.
        this.reset();
        iterator = this.tiles.values().iterator();

        // re-add the waypoints of the remaining tiles
        while(iterator.hasNext()) {
            GeoTileList remaining = (GeoTileList)iterator.next();
            Iterator waypoints = remaining.iterator();

            while(waypoints.hasNext()) {
                ElectionNode waypoint = (ElectionNode)waypoints.next();
                this.addWaypoint(waypoint);
            }
        }

    }

    public synchronized GeoTileList removeTile(TileIndex index) {
        GeoTileList removed = (GeoTileList)this.tiles.remove(index);
        // When the cell was not mapped, nothing is rebuilt and null is returned.
        if (removed != null) {
            this.reset();
            Iterator iterator = this.tiles.values().iterator();

            while(iterator.hasNext()) {
                GeoTileList remaining = (GeoTileList)iterator.next();
                Iterator waypoints = remaining.iterator();

                while(waypoints.hasNext()) {
                    ElectionNode waypoint = (ElectionNode)waypoints.next();
                    this.addWaypoint(waypoint);
                }
            }
        }

        return removed;
    }

    /** The waypoints of all the tiles. */
    public synchronized int getWaypointCount() {
        // Counts waypoint entries, so it differs from size, which counts tiles.
        return this.getEntries().size();
    }

    public synchronized int size() {
        return this.tiles.size();
    }

    public synchronized Collection getTiles() {
        // HashMap.values is a live view, so the caller sees later adds and removals.
        return this.tiles.values();
    }

    /**
     * A tile with an existing cell replaces the old map entry and the items are rebuilt from all
     * tiles; otherwise its waypoints are appended to the items.
     */
    public synchronized void addTile(GeoTileList tile) {
        // put returns the tile previously under that cell. Calling removeTiles with an empty list
        // then rebuilds from the map alone, which drops the old tile's waypoints and re-adds the
        // new ones. For example, an old tile with 3 waypoints replaced by one with 5 leaves 5
        // entries for that cell.
        if (this.tiles.put(tile.getCell(), tile) != null) {
            this.removeTiles(new ArrayList());
            return;
        }
        Iterator iterator = tile.iterator();

        while(iterator.hasNext()) {
            ElectionNode waypoint = (ElectionNode)iterator.next();
            this.addWaypoint(waypoint);
        }

    }

    public synchronized GeoTileList getTile(TileIndex index) {
        return (GeoTileList)this.tiles.get(index);
    }

    /**
     * The index counts waypoint entries, not tiles; getEntry above forwards here.
     */
    public ElectionNode tileAt(int index) {
        return (ElectionNode)super.getEntry(index);
    }
}

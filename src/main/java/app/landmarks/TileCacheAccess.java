/*
 * Gives static access to one process-wide ObjectCache of tiles: storeTile files a tile under its
 * cell, and fetchTile looks it up by TileIndex, both synchronized on the class.
 */
package app.landmarks;

public class TileCacheAccess {

    private static final ObjectCache instance = new ObjectCache(TileCacheAccess.class.getSimpleName());

    public static synchronized GeoTileList fetchTile(TileIndex index) {
        return (GeoTileList)instance.get(index);
    }

    public static synchronized GeoTileList storeTile(GeoTileList tile) {
        return (GeoTileList)instance.put(tile, tile.getCell());
    }

}

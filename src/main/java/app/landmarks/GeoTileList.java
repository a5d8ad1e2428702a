/*
 * List of items for one grid cell a tenth of a degree wide, with static helpers that convert
 * between longitude and latitude, cell indices and cell bounds.
 */
package app.landmarks;

import java.util.ArrayList;

@SuppressWarnings("serial") public class GeoTileList extends ArrayList {
	private final TileIndex cellIndex = new TileIndex();
	private final GeoBounds cellBounds;

	public GeoTileList(int squareX, int squareY){
		cellIndex.set(squareX, squareY);
		cellBounds = boundsOf(squareX, squareY);
	}
	
	public GeoBounds getBounds(){
		return this.cellBounds;
	}
	
	public TileIndex getCell(){
		return this.cellIndex;
	}
	
	public static long cellKey(int squareX, int squareY){
		// The multiplication is done in int before widening: cell (12, 34) gives 12000034.
		return 1000000 * squareX + squareY;
	}
	
	public static GeoBounds boundsOf(int squareX, int squareY){
		GeoBounds bounds = new GeoBounds();
		// Cell (23, -5) spans longitudes 2.3 to 2.4 and latitudes -0.5 to -0.4.
		bounds.west = squareX / 10.0;
		bounds.north = (squareY + 1) / 10.0;
		bounds.east = (squareX + 1) / 10.0;
		bounds.south = squareY / 10.0;
		return bounds;
	}
	
	public static Bounds gridRectOf(GeoBounds bounds){
		final TileIndex sw = toCell(bounds.west, bounds.south), ne = toCell(bounds.east, bounds.north);
		final int width = ne.x - sw.x;
		final int height = ne.y - sw.y;
		if(width < 0 || height < 0) return null;
		return new Bounds(sw.x, ne.y, ne.x, sw.y);
	}
	
	public static TileIndex toCell(double longitude, double latitude){
		TileIndex cell = new TileIndex();
		// floor rounds down for negatives too: longitude -0.05 gives x = -1, not 0.
		cell.x = (int)Math.floor(10.0 * longitude);
		cell.y = (int)Math.floor(10.0 * latitude);
		return cell;
	}
	
	public static Bounds rectAround(double longitude, double latitude){
		Bounds bounds = new Bounds();
		final double x = 10.0 * longitude;
		final double y = 10.0 * latitude;
		bounds.left = (int)Math.floor(x);
		bounds.bottom = (int)Math.floor(y);
		// Picks the neighbouring column on the side nearer the point: longitude 2.37 gives left 23
		// and right 24, while 2.32 gives right 22, so right can be below left.
		if(x - bounds.left > 0.5) bounds.right = bounds.left + 1;
		else bounds.right = bounds.left - 1;
		if(y - bounds.bottom > 0.5) bounds.top = bounds.bottom + 1;
		else bounds.top = bounds.bottom - 1;
		return bounds;	
	}
}

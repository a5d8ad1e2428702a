package app.landmarks;

/**
 * A pair of whole numbers: a tile's column and row, or a width and a height.
 */
public class TileIndex {

    public int x;
    public int y;

    public TileIndex() {
    }

    public TileIndex(int x, int y) {
        this.x = x;
        this.y = y;
    }
}

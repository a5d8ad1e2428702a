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

    public void set(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** Equal to another pair of the same numbers, so that a tile cache finds a cell by a new index. */
    @Override
    public boolean equals(Object other) {
        return other instanceof TileIndex && ((TileIndex) other).x == x && ((TileIndex) other).y == y;
    }

    @Override
    public int hashCode() {
        return 31 * x + y;
    }
}

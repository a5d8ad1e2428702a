package app.landmarks;

/**
 * A rectangle of whole numbers given by its edges, such as a range of tile columns and rows.
 */
public class Rect2 {

    public int left;
    public int top;
    public int right;
    public int bottom;

    public Rect2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}

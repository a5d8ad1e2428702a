package app.landmarks;

/**
 * An upright rectangle given by its edges, such as the box around a quadrilateral on the screen.
 */
public class BoundingBox {

    private final double left;
    private final double top;
    private final double right;
    private final double bottom;

    public BoundingBox(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float left() {
        return (float) left;
    }

    public float top() {
        return (float) top;
    }

    public float right() {
        return (float) right;
    }

    public float bottom() {
        return (float) bottom;
    }
}

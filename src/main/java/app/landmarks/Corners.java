package app.landmarks;

/**
 * The four corners of a quadrilateral, in the order top left, top right, bottom right, bottom left.
 */
public class Corners {

    public final ProjectedPoint topLeft = new ProjectedPoint();
    public final ProjectedPoint topRight = new ProjectedPoint();
    public final ProjectedPoint bottomRight = new ProjectedPoint();
    public final ProjectedPoint bottomLeft = new ProjectedPoint();

    /** Sets the corners of the rectangle from (x0, y0) at the top left to (x1, y1) at the bottom right. */
    public Corners setBounds(double x0, double y0, double x1, double y1) {
        topLeft.set(x0, y0);
        topRight.set(x1, y0);
        bottomRight.set(x1, y1);
        bottomLeft.set(x0, y1);
        return this;
    }

    /** The point that texts about the quadrilateral are placed at: its centre. */
    public double getAnchorX() {
        return (topLeft.x + topRight.x + bottomRight.x + bottomLeft.x) / 4;
    }

    public double getAnchorY() {
        return (topLeft.y + topRight.y + bottomRight.y + bottomLeft.y) / 4;
    }

    /** True when the sides are upright and level within the tolerance. */
    public boolean isRectangular(double tolerance) {
        return Math.abs(topLeft.y - topRight.y) <= tolerance && Math.abs(bottomLeft.y - bottomRight.y) <= tolerance
                && Math.abs(topLeft.x - bottomLeft.x) <= tolerance && Math.abs(topRight.x - bottomRight.x) <= tolerance;
    }

    /** The smallest upright rectangle holding the corners. */
    public BoundingBox bounds() {
        return new BoundingBox(Math.min(Math.min(topLeft.x, topRight.x), Math.min(bottomRight.x, bottomLeft.x)),
                Math.min(Math.min(topLeft.y, topRight.y), Math.min(bottomRight.y, bottomLeft.y)),
                Math.max(Math.max(topLeft.x, topRight.x), Math.max(bottomRight.x, bottomLeft.x)),
                Math.max(Math.max(topLeft.y, topRight.y), Math.max(bottomRight.y, bottomLeft.y)));
    }
}

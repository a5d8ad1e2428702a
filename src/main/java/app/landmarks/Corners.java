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
}

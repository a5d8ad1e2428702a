package app.landmarks;

/**
 * A point in a plane: screen coordinates, parameters or, as a ProjectedPoint, a projection's grid.
 */
public class Point extends ProjectedPoint {

    public Point() {
    }

    public Point(double x, double y) {
        super(x, y);
    }

    /** As a geographic point (a Quad's corner): x is the longitude. */
    public double getLongitude() {
        return x;
    }

    public double getLatitude() {
        return y;
    }
}

package app.landmarks;

/**
 * A projective mapping of the plane, from raster (grid) coordinates to model coordinates. The
 * coefficients work on coordinates normalized around the fitted points, which keeps the fit exact
 * for large model coordinates.
 */
public class GridMapping {

    private final double[] h;
    private final double gx0, gy0, gs, mx0, my0, ms;

    /**
     * @param h  a b c d e f g h with x' = (a x + b y + c) / w, y' = (d x + e y + f) / w and
     *           w = g x + h y + 1, on normalized coordinates.
     */
    GridMapping(double[] h, double gx0, double gy0, double gs, double mx0, double my0, double ms) {
        this.h = h;
        this.gx0 = gx0;
        this.gy0 = gy0;
        this.gs = gs;
        this.mx0 = mx0;
        this.my0 = my0;
        this.ms = ms;
    }

    public ProjectedPoint transform(double x, double y, ProjectedPoint out) {
        final double u = (x - gx0) / gs, v = (y - gy0) / gs;
        final double w = h[6] * u + h[7] * v + 1.0;
        out.set(mx0 + ms * (h[0] * u + h[1] * v + h[2]) / w, my0 + ms * (h[3] * u + h[4] * v + h[5]) / w);
        return out;
    }
}

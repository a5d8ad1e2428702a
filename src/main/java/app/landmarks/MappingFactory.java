package app.landmarks;

/**
 * Fits the mapping that takes four grid points to four model points: projective in general, affine
 * when the points form parallelograms.
 */
public final class MappingFactory {

    private MappingFactory() {
    }

    /**
     * @throws CrsException when three of the points are in line.
     */
    public static GridMapping create(ProjectedPoint g0, ProjectedPoint g1, ProjectedPoint g2, ProjectedPoint g3,
                                     ProjectedPoint m0, ProjectedPoint m1, ProjectedPoint m2, ProjectedPoint m3) {
        final ProjectedPoint[] g = {g0, g1, g2, g3};
        final ProjectedPoint[] m = {m0, m1, m2, m3};
        final double gs = Math.max(spread(g), 1e-300), ms = Math.max(spread(m), 1e-300);
        final double[][] a = new double[8][9];
        for (int i = 0; i < 4; i++) {
            final double x = (g[i].x - g0.x) / gs, y = (g[i].y - g0.y) / gs;
            final double u = (m[i].x - m0.x) / ms, v = (m[i].y - m0.y) / ms;
            a[2 * i] = new double[] {x, y, 1, 0, 0, 0, -x * u, -y * u, u};
            a[2 * i + 1] = new double[] {0, 0, 0, x, y, 1, -x * v, -y * v, v};
        }
        return new GridMapping(solve(a), g0.x, g0.y, gs, m0.x, m0.y, ms);
    }

    private static double spread(ProjectedPoint[] p) {
        double s = 0;
        for (ProjectedPoint q : p) {
            s = Math.max(s, Math.max(Math.abs(q.x - p[0].x), Math.abs(q.y - p[0].y)));
        }
        return s;
    }

    /** Gaussian elimination with partial pivoting of the augmented n x (n+1) matrix. */
    private static double[] solve(double[][] a) {
        final int n = a.length;
        for (int c = 0; c < n; c++) {
            int p = c;
            for (int r = c + 1; r < n; r++) {
                if (Math.abs(a[r][c]) > Math.abs(a[p][c])) p = r;
            }
            if (Math.abs(a[p][c]) < 1e-12) throw new CrsException("degenerate control points");
            final double[] t = a[c];
            a[c] = a[p];
            a[p] = t;
            for (int r = 0; r < n; r++) {
                if (r == c) continue;
                final double f = a[r][c] / a[c][c];
                for (int k = c; k <= n; k++) a[r][k] -= f * a[c][k];
            }
        }
        final double[] x = new double[n];
        for (int i = 0; i < n; i++) x[i] = a[i][n] / a[i][i];
        return x;
    }
}

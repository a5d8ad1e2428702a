/*
 * Builds Android Path and RectF shapes from projected points and quad corners. The fill variants
 * clear and reuse an object the caller owns and return it, so drawing code can avoid allocating
 * per frame; the other variants pass a fresh object to them.
 */
package app.landmarks;

import android.graphics.Path;
import android.graphics.RectF;

public class PathBuilder {

    public static Path fillPolygonPath(PointList points, Path polygon) {
        // rewind clears the contours but keeps the internal storage for reuse.
        polygon.rewind();
        if (points.size()>0) {
            ProjectedPoint p0 = points.get(0);
            polygon.moveTo(p0.x(), p0.y());
            for (ProjectedPoint p : points) {
                // The loop starts at p0 again, adding a zero-length first segment; the final
                // lineTo back to p0 closes the outline without calling close.
                polygon.lineTo(p.x(), p.y());
            }
            polygon.lineTo(p0.x(), p0.y());
        }
        return polygon;
    }



    public static RectF fillQuadBoundsRect(Corners quad, RectF viewportBounds) {
        BoundingBox b = quad.bounds();
        viewportBounds.set(b.left(), b.top(), b.right(), b.bottom());
        return viewportBounds;
    }

    public static Path quadPath(Corners quad) {
        return fillQuadPath(quad, new Path());
    }

    public static Path fillQuadPath(Corners quad, Path path) {
        path.rewind();
        path.moveTo(quad.topLeft.x(), quad.topLeft.y());
        path.lineTo(quad.topRight.x(), quad.topRight.y());
        path.lineTo(quad.bottomRight.x(), quad.bottomRight.y());
        path.lineTo(quad.bottomLeft.x(), quad.bottomLeft.y());
        path.lineTo(quad.topLeft.x(), quad.topLeft.y());
        return path;
    }

    public static RectF quadBoundsRect(Corners corners) {
        return fillQuadBoundsRect(corners, new RectF());
    }



    public static Path polygonPath(PointList points) {
        return fillPolygonPath(points, new Path());
    }
}

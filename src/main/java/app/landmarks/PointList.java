package app.landmarks;

import java.util.ArrayList;

/**
 * The points of a polygon or a line, in order.
 */
public class PointList extends ArrayList<ProjectedPoint> {
}

/*
 * Computes a path's figures in one pass over its positions: elevation range and mean, start and
 * end times, summed geodesic distance, climb and descent, moving time and top speed; an area also
 * gets its enclosed surface from a WGS84 geodesic polygon.
 */
package app.landmarks;

import net.sf.geographiclib.Geodesic;
import net.sf.geographiclib.PolygonArea;
import net.sf.geographiclib.PolygonResult;

import java.util.List;

/**
 * The figures of a path, computed from its positions (geodesic lengths on WGS84).
 */
public class PathStats extends Stats {

	public PathStats(Path path) {
		final List<GeoFix> points = path.positions();
		double elevations = 0;
		int withElevation = 0;
		GeoFix previous = null;
		for (GeoFix point : points) {
			if (point.hasAltitude()) {
				final double altitude = point.getAltitude();
				// NaN counts as no value yet, so the first altitude seeds both the minimum and the
				// maximum.
				minElevation = Double.isNaN(minElevation) ? altitude : Math.min(minElevation, altitude);
				maxElevation = Double.isNaN(maxElevation) ? altitude : Math.max(maxElevation, altitude);
				elevations += altitude;
				withElevation++;
			}
			if (point.hasTime()) {
				// A startTime of 0 counts as unset; endTime keeps the latest time seen, not the
				// last one in order.
				if (startTime == 0) startTime = point.getTime();
				endTime = Math.max(endTime, point.getTime());
			}
			if (previous != null) {
				final double step = GeodesicUtil.distance(previous, point);
				distance += step;
				if (previous.hasAltitude() && point.hasAltitude()) {
					final double climb = point.getAltitude() - previous.getAltitude();
					if (climb > 0) gain += climb; else loss -= climb;
				}
				// Steps whose time does not increase are skipped, which keeps the division below
				// off zero; times are in milliseconds.
				if (previous.hasTime() && point.hasTime() && point.getTime() > previous.getTime()) {
					final long time = point.getTime() - previous.getTime();
					final double speed = step / (time / 1000.0);
					if (speed >= MOVING_SPEED) movingTime += time;
					maxSpeed = Double.isNaN(maxSpeed) ? speed : Math.max(maxSpeed, speed);
				}
			}
			previous = point;
		}
		if (withElevation > 0) mean = elevations / withElevation;
		if (path instanceof Area && points.size() >= 3) {
			final PolygonArea polygon = new PolygonArea(Geodesic.WGS84, false);
			for (GeoFix point : points) polygon.AddPoint(point.lat, point.lon);
			// With sign true, a clockwise outline gives a negative area instead of the rest of the
			// earth's, so abs gives the enclosed surface for either winding.
			final PolygonResult result = polygon.Compute(false, true);
			area = Math.abs(result.area);
		}
	}
}

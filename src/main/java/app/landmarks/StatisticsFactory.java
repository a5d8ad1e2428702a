/*
 * Walks a track's points in one pass between two indices, summing flat and 3D distance, height
 * gain and loss, and the moving, uphill, flat and downhill parts. It also records the running
 * length at each point. After the loop it derives mean height and mean accuracy, and takes the
 * overall duration from the end points' times. Calories, battery, network and activity come from
 * the track's attributes, and the waypoints in range are placed at their running length.
 */
package app.landmarks;

import java.util.List;

/**
 * Works out the Statistics of a track from its points: heights from the points, else from the
 * DEM; times from the points. A part between two points moves when it goes faster than
 * MOVING_SPEED, and climbs or descends when its slope passes FLAT_SLOPE.
 */
public final class StatisticsFactory {

	static final double MOVING_SPEED = 0.3;
	static final double FLAT_SLOPE = 0.02;

	private StatisticsFactory() {
	}

	public static Statistics create(Track track, DisplayOptions options, DemInstance dem) {
		// An empty track gives last = -1, so the loop never runs: hasElevation is false and
		// isTimed is false.
		return createBetween(track, options, dem, 0, track.getPointCount() - 1);
	}

	/** The figures of the points from index first to last, both included. */
	public static Statistics createBetween(Track track, DisplayOptions options, DemInstance dem, int first, int last) {
		final Statistics s = new Statistics();
		final List<GeoFix> points = track.positions();
		double flat = 0, heightSum = 0, accuracySum = 0;
		int heights = 0, accuracies = 0;
		// The figures start at the extremes so the first known height sets both; without any
		// heights they stay there, and hasElevation reports it.
		s.minElevation = Double.MAX_VALUE;
		s.maxElevation = -Double.MAX_VALUE;
		// Sized for the whole track and indexed by point index, so the waypoint lookup below can
		// use the track index directly; entries outside first..last stay 0.
		final double[] distances = new double[points.size()];
		GeoFix previous = null;
		double previousHeight = Double.NaN;
		for (int i = first; i <= last; i++) {
			final GeoFix point = points.get(i);
			final double height = point.hasAltitude() ? point.getAltitude() : dem != null ? dem.getElevation(point) : Double.NaN;
			if (!Double.isNaN(height)) {
				heights++;
				heightSum += height;
				s.minElevation = Math.min(s.minElevation, height);
				s.maxElevation = Math.max(s.maxElevation, height);
			}
			if (point.hasHdop()) {
				accuracies++;
				accuracySum += point.getHdop();
			}
			if (previous != null) {
				final double d = GeodesicUtil.distance(previous, point);
				// A missing height at either end counts as level, so that part adds no gain, no
				// loss and no climb extra.
				final double dh = Double.isNaN(height) || Double.isNaN(previousHeight) ? 0 : height - previousHeight;
				final double d3 = Math.sqrt(d * d + dh * dh);
				flat += d;
				s.length += d3;
				if (dh > 0) s.elevationGain += dh;
				else s.elevationLoss += dh;
				final long dt = point.hasTime() && previous.hasTime() ? point.getTime() - previous.getTime() : 0;
				// Speed is 3D metres over milliseconds, scaled to metres per second. For example,
				// 3 m in 5000 ms gives 0.6 and counts as moving, while 1 m in 5000 ms gives 0.2
				// and adds only to the length.
				if (dt > 0 && d3 * 1000.0 / dt >= MOVING_SPEED) {
					s.movingDuration += dt;
					// Slope is height over flat distance: 3 m up over 100 m gives 0.03, above
					// 0.02, so the part is uphill; a flat distance of 0 falls to flat.
					if (d > 0 && dh / d > FLAT_SLOPE) {
						s.uphillLength += d3;
						s.uphillDuration += dt;
						s.climbedHeight += dh;
					} else if (d > 0 && dh / d < -FLAT_SLOPE) {
						s.downhillLength += d3;
						s.downhillDuration += dt;
						s.descendedHeight += dh;
					} else {
						s.flatLength += d3;
						s.flatDuration += dt;
					}
				}
			}
			// The running 3D length from the range's first point, read back below to place the
			// waypoints.
			distances[i] = s.length;
			previous = point;
			previousHeight = height;
		}
		s.climbExtraLength = s.length - flat;
		s.elevation = heights > 0;
		s.meanElevation = heights > 0 ? heightSum / heights : 0;
		// The span between the end points' times, stopped time included; both end points must
		// carry a time, though inner points need not.
		if (first <= last && points.get(first).hasTime() && points.get(last).hasTime()) {
			s.timed = true;
			s.duration = points.get(last).getTime() - points.get(first).getTime();
		}
		if (accuracies > 0) s.locationAccuracy = accuracySum / accuracies;
		final BackupMetadata fields = track.getAttributes();
		if (fields != null) {
			s.calories = fields.getDouble("calories", Double.NaN);
			s.batteryUsage = fields.getDouble("battery", Double.NaN);
			s.networkCoverage = fields.getDouble("network", Double.NaN);
			s.activity = fields.has("activity") ? new ActivityInfo(fields) : null;
		}
		s.featureList = new FeatureList();
		for (CacheEntry waypoint : track.getWaypoints()) {
			final int index = track.indexOf(waypoint);
			if (index >= first && index <= last) {
				s.featureList.add(new FeatureList.Item(FeatureList.WAYPOINT, waypoint, waypoint.nameOr(Resources.getString(ResourceIds.landmarks_explorer_name_waypoint)), distances[index]));
			}
		}
		return s;
	}
}

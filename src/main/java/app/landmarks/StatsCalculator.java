package app.landmarks;

import java.util.Collections;
import java.util.List;

/**
 * Makes the StatRecord of an explorer entry that shows a path: its activity names ("activity",
 * one a line) and battery use ("battery", percent an hour) from its fields, the rest from its
 * positions. Its activities: a named track of segments has one a segment, named by the line of
 * the same rank (null past the last line); another named path is its own single activity.
 */
public class StatsCalculator {

	public static final StatsCalculator instance = new StatsCalculator();

	/** The record of the i-th entry, or null when it shows no path. options: none are known yet. */
	public StatRecord computeStats(EntryList entries, int i, Object options) {
		final Object entry = entries.get(i);
		final Path path = entry instanceof Path ? (Path) entry : entry instanceof Place ? ((Place) entry).get(Path.class) : null;
		if (path == null) {
			return null;
		}
		final Attributes fields = path.getAttributes();
		final List<String> names = fields != null ? fields.values("activity") : Collections.<String>emptyList();
		final double battery = fields != null ? fields.getDouble("battery", 0) : 0;
		StatRecord[] activities = new StatRecord[0];
		if (path instanceof MultiSegmentTrack && !names.isEmpty()) {
			final List<TrackSegment> segments = ((MultiSegmentTrack) path).segments();
			activities = new StatRecord[segments.size()];
			for (int s = 0; s < activities.length && s < names.size(); s++) {
				activities[s] = compute(segments.get(s), names.subList(s, s + 1), battery, new StatRecord[0]);
			}
		} else if (!names.isEmpty()) {
			activities = new StatRecord[] { compute(path, names, battery, activities) };
		}
		return compute(path, names, battery, activities);
	}

	private static StatRecord compute(Path path, List<String> names, double battery, StatRecord[] activities) {
		double distance = 0, gain = 0;
		long first = 0, last = 0;
		GeoFix previous = null;
		for (GeoFix fix : path.positions()) {
			if (previous != null) {
				distance += GeodesicUtil.distance(previous, fix);
				if (fix.hasAltitude() && previous.hasAltitude() && fix.getAltitude() > previous.getAltitude()) {
					gain += fix.getAltitude() - previous.getAltitude();
				}
			}
			if (fix.hasTime()) {
				if (first == 0) first = fix.getTime();
				last = fix.getTime();
			}
			previous = fix;
		}
		return new StatRecord(names.toArray(new String[0]), distance, gain, last - first, battery, activities);
	}
}

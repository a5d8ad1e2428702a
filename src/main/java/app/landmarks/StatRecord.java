package app.landmarks;

/**
 * The figures of one path that the explorer's filters and accumulators group by: the activity
 * names it carries, its length, gain, duration and battery use, and one record a segment.
 */
public class StatRecord {

	private final String[] names;
	private final double distanceMeters;
	private final double gain;
	private final long duration;
	private final double batteryLevel;
	private final StatRecord[] activities;

	public StatRecord(String[] names, double distanceMeters, double gain, long duration, double batteryLevel, StatRecord[] activities) {
		this.names = names;
		this.distanceMeters = distanceMeters;
		this.gain = gain;
		this.duration = duration;
		this.batteryLevel = batteryLevel;
		this.activities = activities;
	}

	public int getActivityCount() {
		return activities.length;
	}

	public StatRecord getActivity(int i) {
		return activities[i];
	}

	/** The activity names joined by the separator ("" when it has none). */
	public String joinNames(String separator) {
		return String.join(separator, names);
	}

	/** Metres climbed. */
	public double getGain() {
		return gain;
	}

	/** Milliseconds from the first timed position to the last. */
	public long getDuration() {
		return duration;
	}

	public double getDistanceMeters() {
		return distanceMeters;
	}

	/** Battery used, in percent an hour (0: no data). */
	public double getBatteryLevel() {
		return batteryLevel;
	}
}

/*
 * Turns a Stats into display strings: each method returns the dash when the Stats is null or the
 * figure is unknown. Otherwise it formats the figure with the app's distance, time or area format,
 * looked up on every call.
 */
package app.landmarks;

/**
 * A path's figures as the texts its cells show, in the display units (none: "-").
 */
public class StatsSource {

	/**
	 * The text for any figure that cannot be shown.
	 */
	static final String NONE = "-";

	private final Stats stats;

	public StatsSource(Stats stats) {
		this.stats = stats;
	}

	public Stats getStats() {
		return stats;
	}

	private static DistanceFormat units() {
		return AppServices.formats.distance();
	}

	public String distance() {
		return stats == null ? NONE : units().formatLength(stats.getDistance());
	}

	/**
	 * The duration, time, speed, pace and vertical speed texts all need isTimed, an end after the
	 * start.
	 */
	public String duration() {
		return stats == null || !stats.isTimed() ? NONE : AppServices.formats.time().formatDuration(stats.getDuration());
	}

	public String movingTime() {
		return stats == null || !stats.isTimed() ? NONE : AppServices.formats.time().formatDuration(stats.getMovingTime());
	}

	public String stoppedTime() {
		return stats == null || !stats.isTimed() ? NONE : AppServices.formats.time().formatDuration(stats.getStoppedTime());
	}

	public String startTime() {
		return stats == null || !stats.isTimed() ? NONE : AppServices.formats.time().formatDateTime(stats.getStartTime());
	}

	public String endTime() {
		return stats == null || !stats.isTimed() ? NONE : AppServices.formats.time().formatDateTime(stats.getEndTime());
	}

	public String speed() {
		return stats == null || !stats.isTimed() ? NONE : units().formatSpeedForDistance(stats.getDistance(), stats.getDuration());
	}

	/**
	 * Tests moving time instead of isTimed, since moving time is the divisor here.
	 */
	public String movingSpeed() {
		return stats == null || stats.getMovingTime() <= 0 ? NONE : units().formatSpeedForDistance(stats.getDistance(), stats.getMovingTime());
	}

	public String maxSpeed() {
		return stats == null || Double.isNaN(stats.getMaxSpeed()) ? NONE : units().formatSpeed(stats.getMaxSpeed());
	}

	public String pace() {
		return stats == null || !stats.isTimed() ? NONE : units().formatPaceForDistance(AppServices.formats.time(), stats.getDistance(), stats.getDuration());
	}

	public String minElevation() {
		return stats == null || Double.isNaN(stats.getMinElevation()) ? NONE : units().formatElevation(stats.getMinElevation());
	}

	public String maxElevation() {
		return stats == null || Double.isNaN(stats.getMaxElevation()) ? NONE : units().formatElevation(stats.getMaxElevation());
	}

	/**
	 * There is no NaN test: gain and loss start at 0, so a path without altitudes shows 0.
	 */
	public String gain() {
		return stats == null ? NONE : units().formatElevationDifference(stats.getElevationGain());
	}

	public String loss() {
		return stats == null ? NONE : units().formatElevationLoss(stats.getElevationLoss());
	}

	/** The mean slope, climb and descent over the length, in percent. */
	public String slope() {
		// Gain and loss are summed as returned: gain 30 and loss 20 over 1000 m give 100 * 50 /
		// 1000 = 5.0 %.
		return stats == null || stats.getDistance() <= 0 ? NONE
				: StringUtils.formatDecimal(100 * (stats.getElevationGain() + stats.getElevationLoss()) / stats.getDistance(), 1) + " %";
	}

	public String verticalSpeed() {
		return stats == null || !stats.isTimed() ? NONE : units().formatVerticalSpeed(stats.getElevationGain(), stats.getDuration());
	}

	/**
	 * A NaN area marks paths that are not areas.
	 */
	public String area() {
		return stats == null || Double.isNaN(stats.getArea()) ? NONE : AppServices.formats.area().formatArea(stats.getArea());
	}
}

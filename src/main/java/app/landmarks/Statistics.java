package app.landmarks;

/**
 * The figures of a track or of a part of it (StatisticsFactory): lengths in metres, heights in
 * metres, durations in milliseconds, speeds in metres per second.
 */
public class Statistics {

	double length, climbExtraLength;
	boolean timed;
	long duration, movingDuration;
	boolean elevation;
	double minElevation, maxElevation, meanElevation, elevationGain, elevationLoss;
	double uphillLength, flatLength, downhillLength, climbedHeight, descendedHeight;
	long uphillDuration, flatDuration, downhillDuration;
	double calories = Double.NaN, baseCalories;
	ActivityInfo activity;
	double locationAccuracy = Double.NaN, batteryUsage = Double.NaN, networkCoverage = Double.NaN;
	FeatureList featureList;

	public double getLength() { return length; }
	/** The part of the length that climbing and descending add to the flat length. */
	public double getClimbExtraLength() { return climbExtraLength; }
	public boolean isTimed() { return timed; }
	public long getDuration() { return duration; }
	public long getMovingDuration() { return movingDuration; }
	public long getStoppedDuration() { return duration - movingDuration; }
	public double getAverageSpeed() { return duration > 0 ? length * 1000.0 / duration : 0; }
	public double getMovingSpeed() { return movingDuration > 0 ? (uphillLength + flatLength + downhillLength) * 1000.0 / movingDuration : 0; }
	public boolean hasElevation() { return elevation; }
	public double getMinElevation() { return minElevation; }
	public double getMaxElevation() { return maxElevation; }
	public double getMeanElevation() { return meanElevation; }
	public double getElevationGain() { return elevationGain; }
	/** The height lost, as a negative value. */
	public double getElevationLoss() { return elevationLoss; }
	/** Climb per length on the uphill parts, in percent. */
	public double getMeanIncline() { return uphillLength > 0 ? climbedHeight * 100.0 / uphillLength : 0; }
	/** Descent per length on the downhill parts, in percent. */
	public double getMeanDecline() { return downhillLength > 0 ? -descendedHeight * 100.0 / downhillLength : 0; }
	public double getUphillLength() { return uphillLength; }
	public long getUphillDuration() { return uphillDuration; }
	public double getFlatLength() { return flatLength; }
	public long getFlatDuration() { return flatDuration; }
	public double getDownhillLength() { return downhillLength; }
	public long getDownhillDuration() { return downhillDuration; }
	public double getClimbedHeight() { return climbedHeight; }
	/** The height descended on the downhill parts, as a negative value. */
	public double getDescendedHeight() { return descendedHeight; }
	public boolean hasCalories() { return !Double.isNaN(calories); }
	public double getCalories() { return calories; }
	public double getBaseCalories() { return baseCalories; }
	public ActivityInfo getActivity() { return activity; }
	public boolean hasLocationAccuracy() { return !Double.isNaN(locationAccuracy); }
	/** The mean horizontal accuracy of the points, in metres. */
	public double getLocationAccuracy() { return locationAccuracy; }
	public boolean hasBatteryUsage() { return !Double.isNaN(batteryUsage); }
	/** Battery used, in percent an hour. */
	public double getBatteryUsage() { return batteryUsage; }
	public boolean hasNetworkCoverage() { return !Double.isNaN(networkCoverage); }
	/** The share of the points with a mobile network, in percent. */
	public double getNetworkCoverage() { return networkCoverage; }
	/** The track's waypoints in the order of their positions on it. */
	public FeatureList getFeatureList() { return featureList; }
}

package app.landmarks;

/**
 * A path's figures, as its cells show them: length, times, speeds, elevations and, for an area,
 * its surface. NaN where the positions do not tell (no times, no altitudes).
 */
public class Stats {

	/** Slower than this (m/s) between two positions counts as stopped. */
	static final double MOVING_SPEED = 0.5;

	double distance;
	long startTime;
	long endTime;
	long movingTime;
	double maxSpeed = Double.NaN;
	double minElevation = Double.NaN;
	double maxElevation = Double.NaN;
	double gain;
	double loss;
	double mean = Double.NaN;
	double area = Double.NaN;

	public double getDistance() {
		return distance;
	}

	public boolean isTimed() {
		return endTime > startTime;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public long getDuration() {
		return endTime - startTime;
	}

	public long getMovingTime() {
		return movingTime;
	}

	public long getStoppedTime() {
		return getDuration() - movingTime;
	}

	public double getMaxSpeed() {
		return maxSpeed;
	}

	public double getMinElevation() {
		return minElevation;
	}

	public double getMaxElevation() {
		return maxElevation;
	}

	public double getElevationGain() {
		return gain;
	}

	public double getElevationLoss() {
		return loss;
	}

	/** The mean elevation, 0 when no position has one. */
	public double getMean() {
		return Double.isNaN(mean) ? 0 : mean;
	}

	/** The surface in square metres (areas), NaN for other paths. */
	public double getArea() {
		return area;
	}
}

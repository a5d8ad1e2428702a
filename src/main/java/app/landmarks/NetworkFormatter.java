package app.landmarks;

/**
 * The share of a track's points with a mobile network.
 */
public final class NetworkFormatter {

	private NetworkFormatter() {
	}

	public static String formatCoverage(double percent) {
		return Math.round(percent) + "\u202f%";
	}
}

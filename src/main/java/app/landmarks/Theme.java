package app.landmarks;

/**
 * The look of a track's details: the chart's height and the background of picture captions.
 */
public class Theme {

	/** The chart's height in dp. */
	public static final int DEFAULT_SIZE = 160;

	public int getCaptionBackground() {
		return LandmarkStatisticsDetails.pictureNameBackground;
	}
}

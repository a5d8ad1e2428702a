package app.landmarks;

/** The options that every export shares. */
public class ExportOptions {

	/** The decimals written for altitudes, heights and dilutions. */
	public static final int DECIMALS = 2;
}

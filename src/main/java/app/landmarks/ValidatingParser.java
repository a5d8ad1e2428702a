package app.landmarks;

/** A parser that reads its numbers in the axis order of its coordinate system. */
public interface ValidatingParser {

	/** True when the system lists easting before northing. */
	boolean isAxisFlipped();
}

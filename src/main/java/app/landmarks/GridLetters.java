package app.landmarks;

/** The letters of the 100 km squares of MGRS references. */
public final class GridLetters {

	/** The row letters, repeating every 2000 km of northing. */
	public static final char[] letters = "ABCDEFGHJKLMNPQRSTUV".toCharArray();

	/** The column letters of the zones 1, 4, ..., of 2, 5, ... and of 3, 6, ...; from 100 km easting. */
	public static final char[][] rows = {"ABCDEFGH".toCharArray(), "JKLMNPQR".toCharArray(), "STUVWXYZ".toCharArray()};

	private GridLetters() {
	}
}

package app.landmarks;

/** A parser of grid coordinates (easting and northing digits) of its coordinate system. */
public abstract class AbstractGridParser extends AbstractLocationParser {

	protected AbstractGridParser(CoordinateSystem coordSystem) {
		super(coordSystem);
	}

	/**
	 * Easting, northing and cell size, in units of the last of prec digits, from the two digit
	 * groups (v1 of n1 digits, v2 of n2). A single group (v2 below 0) of an even count splits in
	 * half: 4811 gives 48 and 11. Each is scaled to prec digits, and the cell is the unit of the
	 * last digit given: 48 and 11 at precision 5 give {48000, 11000, 1000}. Null for an odd run,
	 * groups of different counts, or more than prec digits.
	 */
	protected long[] resolveDigits(long v1, int n1, long v2, int n2, int prec) {
		if (v2 < 0) {
			if (n1 % 2 != 0) return null;
			n1 = n2 = n1 / 2;
			final long half = pow10(n1);
			v2 = v1 % half;
			v1 = v1 / half;
		}
		if (n1 != n2 || n1 < 1 || n1 > prec) return null;
		final long cell = pow10(prec - n1);
		return new long[] {v1 * cell, v2 * cell, cell};
	}

	private static long pow10(int n) {
		long p = 1;
		for (int i = 0; i < n; i++) p *= 10;
		return p;
	}

	/** The WGS84 position of the system's coordinates (x, y). */
	protected GeoFix toGeoFix(double x, double y) {
		return (GeoFix) coordSystem.getProjection().toGeo(x, y, GeoFix.create());
	}

	/** The column of the letter in a grid of letter rows, -1 when it holds none. */
	protected int gridColumn(char letter, char[][] letters) {
		for (char[] row : letters) {
			final int col = GridHelper.indexOf(row, letter);
			if (col >= 0) return col;
		}
		return -1;
	}

	/** The row of the letter in a grid of letter rows (row 0 first), -1 when it holds none. */
	protected int gridRow(char letter, char[][] letters) {
		for (int row = 0; row < letters.length; row++) {
			if (GridHelper.indexOf(letters[row], letter) >= 0) return row;
		}
		return -1;
	}
}

package app.landmarks;

/** The Irish grid: the letters of its 100 km squares, 5 by 5 without I, row 0 (V to Z) south. */
public final class IrishGridConstants {

	public static final char[][] letters = {"VWXYZ".toCharArray(), "QRSTU".toCharArray(), "LMNOP".toCharArray(),
			"FGHJK".toCharArray(), "ABCDE".toCharArray()};

	private IrishGridConstants() {
	}
}

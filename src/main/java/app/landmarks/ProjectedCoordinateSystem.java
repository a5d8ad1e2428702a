package app.landmarks;

import java.util.Locale;

/**
 * Easting and northing of a projected system in whole metres ("315906 234444"); with the letters
 * of its 100 km squares, as the square's letter and five digits each ("O 15906 34444").
 */
public class ProjectedCoordinateSystem extends GeoCoordinateSystem {

	private final char[][] squareLetters;

	public ProjectedCoordinateSystem(String key, CrsTransform crs, char[][] squareLetters) {
		super(key, crs);
		this.squareLetters = squareLetters;
	}

	@Override
	public String format(GeoPoint p) {
		final ProjectedPoint xy = getProjection().fromLatLon(p.lat, p.lon, new ProjectedPoint());
		final long x = (long) Math.floor(xy.x), y = (long) Math.floor(xy.y);
		final int row = (int) Math.floorDiv(y, 100000), col = (int) Math.floorDiv(x, 100000);
		if (squareLetters == null || row < 0 || row >= squareLetters.length || col < 0 || col >= squareLetters[row].length) {
			return String.format(Locale.ROOT, "%06d %06d", x, y);
		}
		return String.format(Locale.ROOT, "%c %05d %05d", squareLetters[row][col], x % 100000, y % 100000);
	}
}

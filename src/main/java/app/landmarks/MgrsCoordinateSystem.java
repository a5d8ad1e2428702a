package app.landmarks;

import java.util.Locale;

/** MGRS references on the datum of a geographic system: "31U DQ 48251 11932". */
public class MgrsCoordinateSystem extends ProjectedCoordinateSystem {

	public MgrsCoordinateSystem(String key, CrsTransform base) {
		super(key, base, null);
	}

	/** The geographic system whose datum the zones lie on. */
	public Crs getMgrsCrs() {
		return getProjection();
	}

	@Override
	public String format(GeoPoint p) {
		final double[] utm = GridHelper.toUtm(getProjection(), p);
		final int zone = (int) utm[0];
		final long x = (long) Math.floor(utm[2]), y = (long) Math.floor(utm[3]);
		final char column = GridLetters.rows[(zone - 1) % 3][(int) (x / 100000) - 1];
		final char row = GridLetters.letters[(int) ((y / 100000 + (zone % 2 == 0 ? 5 : 0)) % GridLetters.letters.length)];
		return String.format(Locale.ROOT, "%d%c %c%c %05d %05d", zone, (char) utm[1], column, row, x % 100000, y % 100000);
	}
}

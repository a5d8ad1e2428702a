package app.landmarks;

import java.math.BigDecimal;

/**
 * The lines a grid draws: the box of grid coordinates it covers, the steps between its lines and
 * the labels of their values (plain numbers unless a subclass writes them otherwise).
 */
public class GridDefinition implements ValueFormat {

	/** The steps of grids of degrees, minutes or seconds below a unit of the next larger size. */
	protected static final double[] SEXAGESIMAL_STEPS = {1, 2, 5, 10, 15, 30};

	private final GeoBounds bounds;

	/** @param bounds  the box of the grid's coordinates (west/east the x range, south/north the y range) */
	public GridDefinition(GeoBounds bounds) {
		this.bounds = bounds;
	}

	public GeoBounds getBounds() {
		return bounds;
	}

	/** The steps between lines in grid units, smallest first; null for 1, 2 or 5 times a power of ten. */
	public double[] getSteps() {
		return null;
	}

	@Override
	public String format(double value, boolean xAxis) {
		return BigDecimal.valueOf(Math.round(value * 1e6) / 1e6).stripTrailingZeros().toPlainString();
	}

	/** The world up to 85° of latitude, in units of 1/unitsPerDegree degree. */
	protected static GeoBounds world(int unitsPerDegree) {
		return new GeoBounds(-180 * unitsPerDegree, 85 * unitsPerDegree, 180 * unitsPerDegree, -85 * unitsPerDegree);
	}

	/** A value in units of 1/unitsPerDegree degree (1, 60 or 3600) as 2°, 48°30′N or 48°30′15″N. */
	protected static String sexagesimal(double value, int unitsPerDegree, boolean xAxis) {
		final long units = Math.round(Math.abs(value));
		final StringBuilder text = new StringBuilder().append(units / unitsPerDegree).append('°');
		if (unitsPerDegree >= 60) text.append(String.format("%02d′", units / (unitsPerDegree / 60) % 60));
		if (unitsPerDegree >= 3600) text.append(String.format("%02d″", units % 60));
		if (units != 0) text.append(xAxis ? (value < 0 ? 'W' : 'E') : (value < 0 ? 'S' : 'N'));
		return text.toString();
	}
}

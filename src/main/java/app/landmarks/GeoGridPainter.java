package app.landmarks;

/**
 * A grid of longitudes and latitudes on the datum of a geographic system, its coordinates in
 * degrees (or in minutes or seconds, in the subclasses). With the definition's steps, a view that
 * needs a step outside them shows no lines: a grid of other units takes over.
 */
public class GeoGridPainter extends ProjectedGridPainter {

	private final double[] steps;

	public GeoGridPainter(String name, MapController host, int color, GridDefinition definition, Crs crs, GeoBounds bounds) {
		super(name, host, color, definition, crs, bounds);
		this.steps = definition.getSteps();
	}

	/** The grid's units in a degree. */
	protected int unitsPerDegree() {
		return 1;
	}

	@Override
	protected ProjectedPoint toGeo(double x, double y, ProjectedPoint out) {
		return crs.transformGeo(x / unitsPerDegree(), y / unitsPerDegree(), out);
	}

	@Override
	protected ProjectedPoint toGrid(double lon, double lat, ProjectedPoint out) {
		crs.fromLatLon(lat, lon, out);
		out.set(out.x * unitsPerDegree(), out.y * unitsPerDegree());
		return out;
	}

	/** The first of the steps at least raw; none above the last or below half the first. */
	@Override
	protected double niceStep(double raw) {
		if (steps == null) return super.niceStep(raw);
		if (raw < steps[0] / 2) return Double.NaN;
		for (double step : steps) {
			if (step >= raw) return step;
		}
		return Double.NaN;
	}
}

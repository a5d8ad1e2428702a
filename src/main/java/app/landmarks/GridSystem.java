package app.landmarks;

/**
 * A coordinate format with the grid that the map draws for it: positions are written (and read)
 * as the format does, the grid's lines follow its definition on the format's system.
 */
public class GridSystem extends CoordinateSystem {

	private final CoordinateSystem format;
	private final GridDefinition definition;

	public GridSystem(CoordinateSystem format, GridDefinition definition) {
		super(format.getId(), format.getProjection());
		this.format = format;
		this.definition = definition;
	}

	@Override
	public String format(GeoPoint point) {
		return format.format(point);
	}

	public GridDefinition getDefinition() {
		return definition;
	}

	/** The system of the grid's coordinates: the format's. */
	public Crs getCrs() {
		return getProjection();
	}
}

package app.landmarks;

/**
 * The Irish grid: 500 km by 500 km of eastings and northings in 100 km squares named by letters,
 * its lines labelled by their kilometres within the square.
 */
public class IgGridDefinition extends GridDefinition {

	private final Crs crs;
	private final MgrsFormat digits = new MgrsFormat();

	/** @param crs  the Irish grid's system */
	public IgGridDefinition(Crs crs) {
		super(new GeoBounds(0, 500000, 500000, 0));
		this.crs = crs;
	}

	public Crs getCrs() {
		return crs;
	}

	@Override
	public String format(double value, boolean xAxis) {
		return digits.format(value, xAxis);
	}
}

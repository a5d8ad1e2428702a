package app.landmarks;

/**
 * The shift between NAD27 and NAD83 in metres (up to 100), from the NADCON grid file NADCON.grd
 * of the DEM folder; without it nothing is drawn.
 */
public class NadPainter extends SourcePainter {

	private final float[][] grid = readGrid("NADCON.grd");

	public NadPainter(ElevationSourceItem item) {
		super(item, 100);
	}

	@Override
	protected float valueAt(double lon, double lat) {
		return gridValue(grid, lon, lat);
	}
}

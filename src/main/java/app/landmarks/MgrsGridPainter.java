package app.landmarks;

/**
 * The MGRS grid: the UTM cells, their kilometre lines labelled within the 100 km squares.
 */
public class MgrsGridPainter extends UtmGridPainter {

	public MgrsGridPainter(String id, MapController host, int color, TransverseMercatorProjection projection, ValueFormat format,
			Crs notRaw, Crs raw, GeoBounds valid) {
		super(id, host, color, projection, format, notRaw, raw, valid);
	}
}

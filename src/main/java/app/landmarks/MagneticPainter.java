package app.landmarks;

import android.hardware.GeomagneticField;

/**
 * The magnetic declination today (-30 to 30 degrees), from the world magnetic model.
 */
public class MagneticPainter extends SourcePainter {

	public MagneticPainter(ElevationSourceItem item) {
		super(item, 30);
	}

	@Override
	protected float valueAt(double lon, double lat) {
		return new GeomagneticField((float) lat, (float) lon, 0, System.currentTimeMillis()).getDeclination();
	}
}

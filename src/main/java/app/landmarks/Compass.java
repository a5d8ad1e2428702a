package app.landmarks;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The device's compass: the heading of the rotation vector sensor, listened to from the first
 * call on.
 */
public final class Compass implements SensorEventListener {

	private static final Compass instance = new Compass();
	private boolean listening;
	private float azimuth = Float.NaN;

	private Compass() {
	}

	/** The heading in degrees from north (0 to 360); NaN without a sensor or before its first reading. */
	public static synchronized float getAzimuth(AppContext app) {
		if (!instance.listening) {
			final SensorManager sensors = (SensorManager) app.getContext().getSystemService(Context.SENSOR_SERVICE);
			final Sensor sensor = sensors != null ? sensors.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) : null;
			instance.listening = sensor != null && sensors.registerListener(instance, sensor, SensorManager.SENSOR_DELAY_UI);
		}
		return instance.azimuth;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		final float[] rotation = new float[9];
		final float[] orientation = new float[3];
		SensorManager.getRotationMatrixFromVector(rotation, event.values);
		SensorManager.getOrientation(rotation, orientation);
		azimuth = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}

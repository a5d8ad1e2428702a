package app.landmarks;

/**
 * Receives one reading of the barometer (PressureRecorder.requestPressure), in hPa; 0 for none.
 */
public interface FloatCallback {

	void onPressure(float value);
}

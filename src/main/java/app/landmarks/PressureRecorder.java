/*
 * Collects requests for one air-pressure reading each and answers every request waiting at the
 * moment the next sensor event arrives. start registers this object with the platform's sensor
 * service for its default pressure sensor and keeps the manager. requestPressure only queues, so a
 * callback queued before start, or without a barometer, waits until destroy drops it.
 */
package app.landmarks;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import net.zenvaro.services.agent.ServiceAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the barometer while started; each requestPressure callback gets the next reading.
 * Callbacks still waiting when it is destroyed are dropped.
 */
public class PressureRecorder implements SensorEventListener, Detachable {

	private final ServiceAgent agent;
	private final List<FloatCallback> pending = new ArrayList<>();
	private SensorManager sensorManager;

	public PressureRecorder(ServiceAgent agent) {
		this.agent = agent;
	}

	/** False when the device has no barometer. */
	public boolean start() {
		final SensorManager manager = (SensorManager) Platform.getSystemService(agent.getApplicationContext(), Context.SENSOR_SERVICE);
		final Sensor sensor = manager != null ? manager.getDefaultSensor(Sensor.TYPE_PRESSURE) : null;
		// A listener the manager refuses counts as no barometer. sensorManager then stays null, so
		// destroy unregisters nothing.
		if (sensor == null || !manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)) {
			Log.info(this, "no barometer");
			return false;
		}
		sensorManager = manager;
		return true;
	}

	@Override
	public void destroy() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
			sensorManager = null;
		}
		pending.clear();
	}

	public void requestPressure(FloatCallback callback) {
		pending.add(callback);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Copying before clearing means a callback that requests again is queued for the following
		// event, not answered by this one.
		final List<FloatCallback> callbacks = new ArrayList<>(pending);
		pending.clear();
		for (FloatCallback callback : callbacks) {
			callback.onPressure(event.values[0]);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}

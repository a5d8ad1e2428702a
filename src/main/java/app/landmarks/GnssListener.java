/*
 * Registers one platform satellite-status callback when a listener is added (only with a location
 * manager and on API 24 or later). Each status it reports becomes a GnssStatusInfo, handed on the
 * main looper to each current listener. Removing the last listener unregisters the callback, and a
 * later add registers a fresh one.
 */
package app.landmarks;

import android.location.GnssStatus;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the GNSS satellite status (GnssStatus.Callback, API 24 on) to its listeners on the main
 * thread. The platform callback is registered while there is a listener.
 */
public class GnssListener {

	private final LocationManager locationManager;
	private final List<SourceListener> listeners = new ArrayList<>();
	/**
	 * Null while no callback is registered, so addListener knows whether to register one; a
	 * refused registration leaves it null and the next add tries again.
	 */
	private Object callback;

	GnssListener(LocationManager locationManager) {
		this.locationManager = locationManager;
	}

	public void addListener(SourceListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		if (callback == null && locationManager != null && Build.VERSION.SDK_INT >= 24) {
			final GnssStatus.Callback statusCallback = new GnssStatus.Callback() {
				@Override
				public void onSatelliteStatusChanged(GnssStatus status) {
					final GnssStatusInfo info = new GnssStatusInfo(status);
					// The loop runs over a copy, so a listener may add or remove listeners while
					// being told without breaking it.
					for (SourceListener listener : new ArrayList<>(listeners)) {
						listener.onSatellitesChanged(info);
					}
				}
			};
			try {
				locationManager.registerGnssStatusCallback(statusCallback, new Handler(Looper.getMainLooper()));
				// Kept only after registration succeeded, so removeListener never unregisters a
				// callback the platform refused.
				callback = statusCallback;
			}
			catch (SecurityException e) {
				Log.warning(this, e, "addListener");
			}
		}
	}

	public void removeListener(SourceListener listener) {
		listeners.remove(listener);
		if (listeners.isEmpty() && callback != null) {
			locationManager.unregisterGnssStatusCallback((GnssStatus.Callback) callback);
			callback = null;
		}
	}
}

/*
 * Platform LocationListener for one source. It turns each callback into a task posted to the
 * agent, so LocationProvider handles locations and enable or disable changes when the agent runs
 * those tasks instead of inside the listener. start registers it once with the given interval, and
 * destroy unregisters it.
 */
package app.landmarks;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import net.zenvaro.services.agent.ServiceAgent;

public class LocationReceiver implements LocationListener, LocationReceiverState {

    /**
     * The interval used for precise listening; at the default 475 ms it is precise by the 1000 ms
     * rule in start.
     */
    public static final int preciseUpdateDelayMs = AppConfig.current.getInt("agent.location_provider.precise_mode_update_delay_ms", 475);

    public static final int preciseUpdateDistanceM = AppConfig.current.getInt("agent.location_provider.precise_mode_update_distance_m", 0);

    /**
     * When true (the default), a location at exactly longitude 0 and latitude 0 is dropped before
     * posting.
     */
    private static final boolean ignoreZeroLocation = AppConfig.current.getBoolean("geolocation.localisation.ignore_zero_location", true);

    final LocationProvider provider;
    private final LocationManager locationManager;
    private final ServiceAgent agent;
    private boolean listening = false;
    private boolean precise = false;

    public LocationReceiver(ServiceAgent agent, LocationProvider provider, LocationManager locationService) {
        this.agent = agent;
        this.provider = provider;
        this.locationManager = locationService;
    }

    @Override
    public void destroy() {
        // Unregisters only if start registered it, so destroy can run on a receiver that never
        // started.
        if (listening) {
            locationManager.removeUpdates(this);
        }
        listening = false;
    }

    @Override
    public boolean isPrecise() {
        return precise;
    }

    /**
     * A second start is only logged; the first registration and its interval stay in place.
     */
    public LocationReceiver start(String source, long updateDelay) {
        Log.trace(this, "doStartup_UIT");

        if (!listening) {
            locationManager.requestLocationUpdates(source, updateDelay, preciseUpdateDistanceM, this);

            listening = true;
            // Any delay up to 1000 ms counts as precise. The default 475 ms qualifies; an economy
            // delay of minTime × 1000 ms with minTime at least the threshold does not.
            precise = updateDelay <= 1000;

        }
        else {
            Log.warning(this, "doStartup_UIT", "location receiver started a second time!");
        }

        return this;
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.trace(this, "onProviderDisabled");

        agent.post(new ProviderDisabledTask(this, this, provider));
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.trace(this, "onProviderEnabled");

        agent.post(new ProviderEnabledTask(this, this, provider));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // With the filter off, every location is posted; with it on, only the exact 0,0 point is
        // skipped.
        if (!ignoreZeroLocation || (location.getLongitude() != 0 || location.getLatitude() != 0)) {
            agent.post(new LocationChangedTask(this, this, location));
        }
    }
}

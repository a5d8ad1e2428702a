/*
 * Reference-counts the clients of one LocationProvider. The first request creates the provider and
 * subscribes to its five state events, and releasing the last request destroys it. recompute
 * merges every request's settings and pushes the result to the provider. Fixes return through
 * dispatchFix to each live request, and state events become notifications in onEvent.
 */
package app.landmarks;

import java.util.ArrayList;

import net.zenvaro.services.agent.ServiceAgent;

public class LocationRequestManager implements EventListener {

    private final ArrayList<LocationRequest> requests = new ArrayList<>();
    private final Notifications notifications;
    private final SettingsProvider settingsProvider;
    private final ServiceAgent agent;
    private LocationProvider provider = null;
    private LocationStates states = null;

    public LocationRequestManager(ServiceAgent agent, SettingsProvider settingsProvider, NotificationsFactory notifications) {
        this.agent = agent;
        this.settingsProvider = settingsProvider;
        this.notifications = notifications.create(0);
    }

    /**
     * A new request has no settings yet, so the provider does not start listening until that
     * request's setSettings triggers recompute.
     */
    public LocationRequest request(FixListener listener) {
        if (provider == null) {
            createProvider();
        }

        LocationRequest result = new LocationRequest(this, provider, listener);
        requests.add(result);
        return result;
    }

    /**
     * When the last request goes, the provider is destroyed. Otherwise the remaining settings are
     * merged again, so that the departing request's demands no longer apply.
     */
    public void release(LocationRequest request) {
        requests.remove(request);
        if (requests.size() == 0) {
            if (provider != null) {
                destroyProvider();
            }
        }
        else {
            recompute();
        }
    }

    /**
     * Requests with minTime 5 and 2, one of them recording pressure, merge to minTime 2 with
     * recordPressure true. Requests without settings are skipped, and if none has settings the
     * provider keeps what it had.
     */
    public void recompute() {
        if (provider != null) {
            Log.debug(this, "recomputing locations provider settings...");
            LocationSettings distilled = null;

            for (LocationRequest request : requests) {
                LocationSettings current = request.getSettings();
                if (current != null) {
                    if (distilled == null) {
                        // The first settings are copied into a fresh plain LocationSettings, so
                        // merging never alters any request's own settings object.
                        distilled = new LocationSettings().copyFrom(current);
                    }
                    else {
                        distilled.mergeFrom(current);
                    }
                }
            }

            if (distilled != null) {
                provider.updateSettings(settingsProvider, distilled);
            }
            else {
                Log.warning(this, "doUpdateSettings_UIT", "could not retrieve any settings from handles!");
            }
        }
    }

    private void createProvider() {
        provider = new LocationProvider(agent, this);
        states = provider.getStates();

        states.sourceAvailable.addListener(this);
        states.sourceDisabled.addListener(this);
        states.fixAcquired.addListener(this);
        states.fixLost.addListener(this);
        states.satellitesChanged.addListener(this);
    }

    private void destroyProvider() {
        // Unsubscribes from the same five events that createProvider added.
        states.sourceAvailable.removeListener(this);
        states.sourceDisabled.removeListener(this);
        states.fixAcquired.removeListener(this);
        states.fixLost.removeListener(this);
        states.satellitesChanged.removeListener(this);

        // With states null, onEvent ignores any late events.
        states = null;
        provider = (LocationProvider) Refs.release(provider);
    }

    /**
     * Plays sound only when sounds are enabled globally and the provider's merged settings want
     * them. After mergeFrom, that is the case if any request wants sound.
     */
    private boolean shouldPlaySound() {
        boolean result = false;

        if (settingsProvider.areSoundsEnabled()) {
            LocationSettings currentSettings = null;
            if (provider != null) {
                currentSettings = provider.getSettings();
            }
            if (currentSettings != null) {
                result = currentSettings.sounds;
            }
            else {
                Log.warning(this, "_doPlayFixSound_UIT", "unable to retrieve current location requests settings!");
            }
        }

        return result;
    }

    /**
     * Iterates over a copy so that a listener may cancel requests during dispatch. The contains
     * check skips requests already cancelled earlier in the same pass.
     */
    void dispatchFix(String source, MapLocation fix) {
        for (LocationRequest request : new ArrayList<>(requests)) {
            if (requests.contains(request)) {
                request.onFix(source, fix);
            }
        }
    }

    @Override
    public void onEvent(EventKey event, EventData data) {
        if (states != null) {
            if (event == states.sourceAvailable) {
                String source = data.get(String.class);
                notifications.showWaiting(Resources.getText(ResourceIds.geolocation_state_waiting_location_1p, new Object[]{source})).commit();
            }
            else if (event == states.sourceDisabled) {
                String source = data.get(String.class);
                notifications
                        .showAlert(Resources.getText(ResourceIds.geolocation_state_source_disabled_1p, new Object[]{source}))
                        .withSound(net.zenvaro.services.agent.SoundIds.sound_signal_lost, 12)
                        .commit();
            }
            else if (event == states.fixLost) {
                String source = data.get(String.class);
                notifications
                        .showAlert(Resources.getText(ResourceIds.geolocation_state_waiting_location_1p, new Object[]{source}))
                        .withSound(shouldPlaySound() ? net.zenvaro.services.agent.SoundIds.sound_signal_lost : 0, 12)
                        .commit();
            }
            else if (event == states.fixAcquired) {
                String source = data.get(String.class);
                notifications
                        .showActive(Resources.getText(ResourceIds.geolocation_state_listening_to_1p, new Object[]{source}))
                        .withSound(shouldPlaySound() ? net.zenvaro.services.agent.SoundIds.sound_signal_fixed : 0, 2)
                        .commit();
            }
            else if (event == states.satellitesChanged) {
                String desc = data.get(String.class);
                notifications
                        .showWaiting(Resources.getText(ResourceIds.geolocation_state_waiting_location_1p, new Object[]{desc}))
                        .commit();
            }
        }
    }
}

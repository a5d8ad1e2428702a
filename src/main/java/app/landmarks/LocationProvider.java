/*
 * Drives the platform location service for one source at a time and turns its output into
 * MapLocation fixes for LocationRequestManager. updateSettings is the entry point: the first
 * non-null settings start a LocationReceiver with precise or economy timing, later settings
 * restart or adjust only what changed, and destroy stops everything. Each platform location is
 * enriched with time, accuracy, altitude, satellite, battery, network and optionally pressure
 * data, then passed to handler.dispatchFix. Accuracy and GNSS status decide hasFix, and every
 * change is posted as a sourceAvailable, sourceDisabled, fixAcquired, fixLost or satellitesChanged
 * event on the shared LocationStates. The receiver and recorder fields are owned here and released
 * through Refs.release.
 */
package app.landmarks;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import net.zenvaro.services.agent.ServiceAgent;

public class LocationProvider implements Detachable, SourceListener {

    /**
     * True unless the config asks for the device clock. It decides whether a fix takes the
     * platform location's own time or System.currentTimeMillis.
     */
    public static final boolean useGpsClock = !AppConfig.current.getBoolean("agent.location_provider.use_device_clock", false);

    /**
     * Passed with every fix to setGpsTime when the GPS clock is in use.
     */
    public static final boolean fixGpsWeekRollover = AppConfig.current.getBoolean("geolocation.localisation.fix_gps_week_number_rollover", true);

    /**
     * When true, each satellite update also stores constellation bytes, and later fixes carry
     * them.
     */
    public static final boolean fillConstellations = AppConfig.current.getBoolean("agent.location_provider.do_fill_constellations", true);

    public static final boolean realTimeNetwork = AppConfig.current.getBoolean("agent.location_provider.real_time_network", false);

    /**
     * A merged minTime below this many seconds (25 by default) selects precise listening;
     * otherwise updates are requested every minTime seconds.
     */
    public static final int economyThresholdS = AppConfig.current.getInt("agent.location_provider.economy_mode.threshold_s", 25);

    /**
     * Fixes whose reported accuracy exceeds this limit do not count towards holding a fix. It
     * defaults to the requested-accuracy setting, which itself defaults to 128.
     */
    public static final int mandatoryAccuracyM = AppConfig.current.getInt("agent.location_provider.mandatory_accuracy_m", AppConfig.current
            .getInt("agent.location_provider.requested_accuracy_m", 128));

    /**
     * Maps gps, network and passive, compared case-insensitively, to their resource titles; any
     * other name is returned unchanged.
     */
    public static final String sourceTitle(String source) {
        if (StringUtils.equalsIgnoreCase(source, "gps")) {
            source = Resources.getString(ResourceIds.geolocation_source_gps_title);
        }
        else if (StringUtils.equalsIgnoreCase(source, "network")) {
            source = Resources.getString(ResourceIds.geolocation_source_network_title);
        }
        else if (StringUtils.equalsIgnoreCase(source, "passive")) {
            source = Resources.getString(ResourceIds.geolocation_source_passive_title);
        }
        return source;
    }

    private final LocationStates states = new LocationStates();
    private PressureRecorder pressureRecorder = null;
    private BatteryRecorder batteryRecorder = null;
    private NetworkRecorder networkRecorder = null;
    private LocationSettings settings = null;
    private final LocationManager locationManager;
    private final GnssListener gpsStatus;
    private final ServiceAgent agent;
    private final boolean egm96Gps;
    final LocationRequestManager handler;

    /**
     * Package-visible so that PendingFix can dispatch with the current source. It is null while
     * not listening, which is what stopListening tests.
     */
    String source = null;
    private LocationReceiverState receiver = null;
    private long fixCount = 0;
    private long lastFixTime = 0;
    /**
     * True from acquireFix until loseFix, so fixAcquired is posted only when the state changes
     * from no fix to fix.
     */
    private boolean hasFix = false;
    /**
     * The latest satellite summary and constellation bytes from the GNSS listener; both are
     * cleared on every start and stop.
     */
    private String satelliteInfo = null;
    private byte[] satelliteData = null;
    /**
     * Decides whether platform altitudes are stored as ellipsoid altitude or as plain altitude.
     */
    private boolean egm96Adjust = true;

    public LocationProvider(ServiceAgent agent, LocationRequestManager handler) {
        this.agent = agent;
        this.handler = handler;

        Context context = agent.getApplicationContext();
        this.locationManager = (LocationManager) Platform.getSystemService(context, Context.LOCATION_SERVICE);
        this.gpsStatus = GnssSatellites.create(locationManager);

        SharedPreferences preferences = DeviceCompat.getDefaultPreferences(context);
        // This device preference is only the default EGM96 adjustment for the gps source; a
        // per-source config key can override it in startListening.
        this.egm96Gps = preferences.getBoolean("Geo_Egm96_Gps", true);
    }

    @Override
    public void destroy() {
        // stopListening does nothing when no source is set, so destroy can be called before any
        // start.
        try {
            stopListening();
            settings = null;
            states.clear();
        }
        catch (Throwable throwable) {
            Log.error(this, throwable, "doDestroy_UIT");
        }
    }

    public LocationStates getStates() {
        return this.states;
    }

    /**
     * Ignores null settings or a missing location service. Otherwise it starts listening on the
     * first call, applies changeSettings when the source or any option differs, and leaves the
     * running receiver alone when nothing changed.
     */
    public void updateSettings(SettingsProvider settingsProvider, LocationSettings newSettings) {
        try {
            if (newSettings == null) {
                Log.warning(this, "doUpdateSettings_UIT", "invalid locations provider settings: " + newSettings);
            }
            else if (locationManager == null) {
                Log.warning(this, "doUpdateSettings_UIT", "no location service on this device!");
            }
            else {
                // settings is null before the first start and after stopListening, so this path
                // always starts from scratch.
                if (settings == null) {
                    Log.info(this, "starting the locations provider...");
                    startListening(settingsProvider.getSource(), newSettings);
                }
                else if (!StringUtils.areEqual(source, settingsProvider.getSource()) || !settings.sameAs(newSettings)) {
                    Log.info(this, "updating locations provider settings...");
                    changeSettings(settingsProvider.getSource(), newSettings, settings);
                }
                else {
                    Log.info(this, "no need to update the locations provider...");
                }
            }
        }
        catch (Throwable throwable) {
            Log.error(this, throwable, "doUpdateSettings_UIT");
        }
    }

    public LocationSettings getSettings() {
        return settings;
    }

    private void startListening(String source, LocationSettings settings) {
        this.settings = settings;
        this.source = source;

        // Read per source from config. Without a key, the gps source follows the device preference
        // and every other source gets no adjustment.
        this.egm96Adjust = AppConfig.current
                .getBoolean("geolocation.localisation.egm96_adjustment." + this.source, "gps".equalsIgnoreCase(source) ? egm96Gps : false);

        // A fresh start forgets any fix state, satellite data and counters from a previous source.
        this.hasFix = false;
        this.satelliteInfo = null;
        this.satelliteData = null;
        this.fixCount = 0;
        this.lastFixTime = 0;

        startReceiver(settings);

        if ("gps".equalsIgnoreCase(source)) {
            this.gpsStatus.addListener(this);
        }

        // Posts sourceAvailable, or loses the fix and posts sourceDisabled if the source is off,
        // so the notification matches the state right after starting.
        checkSourceAvailable();
    }

    /**
     * Turns each recorder on or off to match the settings, then registers a new receiver with the
     * timing chosen from minTime.
     */
    private void startReceiver(LocationSettings settings) {
        setPressureRecording(settings.recordPressure);
        setBatteryRecording(settings.recordBattery);
        setNetworkRecording(settings.recordNetwork);

        if (receiver != null) {
            Log.warning(this, "_doHandleStartSettings_UIT", "location receiver already exists!");
        }

        // With the default threshold of 25, minTime 10 asks for updates every preciseUpdateDelayMs
        // (475 ms by default), which makes the receiver precise. minTime 30 asks for every 30 000
        // ms, which does not.
        if (settings.minTime < economyThresholdS) {
            Log.info(this, "start precise listening to " + settings + " (delay: " + LocationReceiver.preciseUpdateDelayMs + "ms, egm96Adjust: " + egm96Adjust + ", gps_clock: " + useGpsClock + ")");
            receiver = new LocationReceiver(agent, this, locationManager).start(this.source, LocationReceiver.preciseUpdateDelayMs);
        }
        else {
            Log.info(this, "start economy listening to " + settings + " (delay: " + settings.minTime + "s, egm96Adjust: " + egm96Adjust + ", gps_clock: " + useGpsClock + ")");
            receiver = new LocationReceiver(agent, this, locationManager).start(this.source, settings.minTime * 1000L);
        }
    }

    private void stopListening() {
        if (source != null) {
            // The fix count is logged before the state is cleared.
            logFixCount();

            Log.info(this, "stop listening to source '" + source + "'");
            if ("gps".equalsIgnoreCase(source)) {
                this.gpsStatus.removeListener(this);
            }

            receiver = (LocationReceiverState) Refs.release(this.receiver);
            pressureRecorder = (PressureRecorder) Refs.release(this.pressureRecorder);
            batteryRecorder = (BatteryRecorder) Refs.release(this.batteryRecorder);
            networkRecorder = (NetworkRecorder) Refs.release(this.networkRecorder);

            this.source = null;
            this.settings = null;
            this.hasFix = false;
            this.satelliteInfo = null;
            this.satelliteData = null;
        }
    }

    /**
     * A new source means a full stop and restart. For the same source, a changed minTime replaces
     * only the receiver (startReceiver also re-applies the recorder flags), while other changes
     * only toggle recorders without touching the platform registration.
     */
    private void changeSettings(String newSource, LocationSettings newSettings, LocationSettings currentSettings) {
        if (!StringUtils.areEqual(source, newSource)) {
            stopListening();
            startListening(newSource, newSettings);
        }
        else {
            // settings must be replaced before startReceiver, because getRequiredTimeBetweenFixes
            // and shouldPlaySound read this field.
            settings = newSettings;
            if (newSettings.minTime != currentSettings.minTime) {
                receiver = (LocationReceiverState) Refs.release(this.receiver);
                startReceiver(newSettings);
            }
            else {
                setPressureRecording(this.settings.recordPressure);
                setBatteryRecording(this.settings.recordBattery);
                setNetworkRecording(this.settings.recordNetwork);
            }
        }
    }

    /**
     * Reads the real enabled state of the current source instead of trusting the callback that
     * triggered it. A disabled source always goes through loseFix, even when no fix was held, so
     * fixLost and sourceDisabled are both posted.
     */
    private void checkSourceAvailable() {
        if (locationManager.isProviderEnabled(source)) {
            EventRegistry.post(this.states.sourceAvailable, sourceTitle(source));
        }
        else {

            Log.info(this, "source '" + source + "' is not available right now!");

            satelliteInfo = null;
            loseFix("source disabled");
            EventRegistry.post(this.states.sourceDisabled, sourceTitle(source));
        }
    }

    /**
     * Creates a recorder only when none is held, and keeps it only if start() succeeds, so a
     * failed start leaves the field null for a later retry. Disabling releases it. The battery and
     * network setters below follow the same pattern.
     */
    private void setPressureRecording(boolean enabled) {
        if (enabled) {
            if (pressureRecorder == null) {
                PressureRecorder recorder = new PressureRecorder(agent);
                if (recorder.start()) {
                    pressureRecorder = recorder;
                }
            }
        }
        else {
            pressureRecorder = (PressureRecorder) Refs.release(pressureRecorder);
        }
    }

    private void setBatteryRecording(boolean enabled) {
        if (enabled) {
            if (batteryRecorder == null) {
                BatteryRecorder recorder = new BatteryRecorder(agent);
                if (recorder.start()) {
                    batteryRecorder = recorder;
                }
            }
        }
        else {
            batteryRecorder = (BatteryRecorder) Refs.release(batteryRecorder);
        }
    }

    private void setNetworkRecording(boolean enabled) {
        if (enabled) {
            if (networkRecorder == null) {
                // The config flag realTimeNetwork is handed to every network recorder this
                // provider creates.
                NetworkRecorder recorder = new NetworkRecorder(agent, LocationProvider.realTimeNetwork);
                if (recorder.start()) {
                    networkRecorder = recorder;
                }
            }
        }
        else {
            networkRecorder = (NetworkRecorder) Refs.release(networkRecorder);
        }
    }

    /**
     * Callbacks for a source other than the current one are ignored. Both this and onSourceEnabled
     * re-run the same availability check.
     */
    public void onSourceDisabled(String source) {
        Log.notice(this, "onProviderDisabled('" + source + "')");

        try {
            if (StringUtils.equalsIgnoreCase(this.source, source)) {
                checkSourceAvailable();
            }
        }
        catch (Throwable throwable) {
            Log.error(this, throwable, "onProviderDisabled");
        }
    }

    public void onSourceEnabled(String source) {
        Log.notice(this, "onProviderEnabled('" + source + "')");

        try {
            if (StringUtils.equalsIgnoreCase(this.source, source)) {
                checkSourceAvailable();
            }
        }
        catch (Throwable throwable) {
            Log.error(this, throwable, "onProviderEnabled");
        }
    }

    /**
     * Builds one MapLocation per platform location and updates the fix state from its accuracy.
     * Every location is dispatched, whether or not it is accurate; accuracy affects only hasFix
     * and the notifications.
     */
    public void onLocationChanged(Location location) {
        try {
            MapLocation fix = new MapLocation(location.getLongitude(), location.getLatitude());

            if (useGpsClock) {
                fix.setGpsTime(location.getTime(), fixGpsWeekRollover);
            }
            else {
                fix.setTime(System.currentTimeMillis());
            }

            if (location.hasAccuracy()) {
                fix.setAccuracy(location.getAccuracy());
            }

            // A negative speed is not stored on the fix.
            float speed = Platform.getSpeed(location);
            if (speed >= 0) {
                fix.setSpeed(speed);
            }

            if (location.hasAltitude()) {
                // With the adjustment, the platform altitude is stored as ellipsoid altitude and
                // any conversion is left to MapLocation; otherwise it is stored as given.
                if (egm96Adjust) {
                    fix.setEllipsoidAltitude((float) location.getAltitude());
                }
                else {
                    fix.setAltitude((float) location.getAltitude());
                }
            }

            // a fix without accuracy counts as accurate
            boolean gpsAccuracy = !(location.hasAccuracy() && !(location.getAccuracy() <= mandatoryAccuracyM));
            // With the default limit of 128, accuracy 128 keeps the fix and 129 does not; a NaN
            // accuracy also fails, because the comparison is false. Only accurate locations
            // refresh lastFixTime. An inaccurate one loses the fix only after the timeout window
            // has passed.
            if (gpsAccuracy) {
                lastFixTime = System.currentTimeMillis();
                if (!hasFix) {
                    acquireFix();
                }
            }
            else if (hasFix) {
                checkFixTimeout("bad accuracy");
            }

            byte[] satellites = satelliteData;
            // Satellites are attached only when the last satellite update supplied constellation
            // bytes.
            if (Arrays.length(satellites) > 0) {
                fix.setSatellites(satellites);
            }

            if (batteryRecorder != null) {
                byte charging = batteryRecorder.getChargingState();
                // A charging state of -1 is not stored.
                if (charging != -1) {
                    fix.setBattery(charging);
                }
            }

            if (networkRecorder != null) {
                byte[] neighbors = networkRecorder.getNeighbors();
                // This is a reference check: only the shared Arrays.EMPTY_BYTES instance is treated
                // as no neighbors.
                if (neighbors != Arrays.EMPTY_BYTES) {
                    fix.setNetwork(neighbors);
                }
            }

            // Every location is counted, and the running count is logged every hundredth fix as
            // well as on stop and on fix loss.
            fixCount++;
            if (fixCount % 100 == 0) {
                logFixCount();
            }

            // With pressure recording on, dispatch is deferred: PendingFix stores the reading and
            // dispatches when the recorder calls back.
            if (pressureRecorder == null) {
                handler.dispatchFix(this.source, fix);
            }
            else {
                pressureRecorder.requestPressure(new PendingFix(this, fix));
            }
        }
        catch (Throwable throwable) {
            Log.error(this, throwable, "onLocationChanged");
        }
    }

    @Override
    public void onSatellitesChanged(GnssStatusInfo status) {
        try {
            if (source != null) {

                this.satelliteInfo = status.describe(null);

                if (fillConstellations) {
                    this.satelliteData = status.getConstellations();
                }

                if (!status.hasFix() && (receiver != null && receiver.isPrecise()) && hasFix) {
                    checkFixTimeout("no sat fix");
                }

                if (!hasFix) {
                    EventRegistry.post(this.states.satellitesChanged, describeSource());
                }
            }
        }
        catch (Throwable throwable) {
            Log.error(this, throwable, "onGnssSatellitesChanged");
        }
    }

    /**
     * The source title, followed by the satellite summary when one is known.
     */
    private String describeSource() {
        return (satelliteInfo != null ? sourceTitle(source) + Resources.withLeadingSpace(satelliteInfo) : sourceTitle(source));
    }

    /**
     * Loses the fix only when the time since the last accurate location exceeds the window; a
     * short gap is tolerated.
     */
    private void checkFixTimeout(String reason) {
        long required = getRequiredTimeBetweenFixes();
        long current = System.currentTimeMillis() - lastFixTime;

        if (current > required) {
            loseFix(reason);
        }
    }

    /**
     * Twice minTime, clamped to 10 to 60 seconds and converted to ms. For example, minTime 1 gives
     * 10 000, minTime 20 gives 40 000 and minTime 45 gives 60 000. Without settings,
     * Integer.MAX_VALUE is returned.
     */
    private long getRequiredTimeBetweenFixes() {
        long result;
        if (settings != null) {
            result = MathUtil.clamp(settings.minTime * 2, 10, 60) * 1000L;
        }
        else {
            Log.warning(this, "_getRequiredTimeBetweenFixes_Ms_UIT", "no current settings!");
            result = Integer.MAX_VALUE;
        }
        return result;
    }

    /**
     * Posts fixLost with the source description each time it is called, whatever hasFix was
     * before.
     */
    private void loseFix(String reason) {
        hasFix = false;
        logFixCount();
        Log.info(this, "signal fix has been lost (" + reason + ")...");

        EventRegistry.post(states.fixLost, describeSource());
    }

    private void acquireFix() {
        hasFix = true;
        Log.info(this, "got a fix from '" + source + "'");

        EventRegistry.post(states.fixAcquired, sourceTitle(source));
    }

    private void logFixCount() {
        Log.info(this, "received " + fixCount + " fixes so far");
    }
}

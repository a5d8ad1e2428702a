/*
 * Drives the app's location pipeline under Robolectric: GPS fixes and GNSS status are injected
 * through the `LocationManager` shadow, and the outcome is read from the tracker's
 * `locationChanged` and `locationLost` events, from the foreground notification, and from the
 * platform's request list. The app's package is instrumented so that `advance` moves the same
 * clock the tracker uses for timeouts and filters. Each test starts from a freshly launched
 * session with the GPS permission granted and the provider enabled. Fixes and satellite counts
 * take effect only after `idle` runs the main looper.
 */
package app.landmarks;

import static app.landmarks.StartRunner.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import net.zenvaro.services.agent.ServiceAgent;
import net.zenvaro.services.agent.SoundIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app's own classes are instrumented so that their clock is Robolectric's. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.landmarks")
public class LocationTest {

	/**
	 * Each entry is the (location, source) pair from one `locationChanged` event.
	 */
	private final List<Object[]> changed = new ArrayList<>();
	/**
	 * The location that was current when each `locationLost` event fired.
	 */
	private final List<Object> lost = new ArrayList<>();
	private ShadowLocationManager gps;
	private ServiceAgent agent;
	private LocationTracker tracker;

	@Before
	public void startTheApp() throws Exception {
		StartRunner.clearSession();
		final Application application = RuntimeEnvironment.getApplication();
		shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		gps = shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE));
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		StartRunner.launch(null);
		final AppContext app = AppShell.getSession();
		agent = app.getModules().get(ServiceAgent.class);
		tracker = app.getLocationServices();
		tracker.getEvents().locationChanged.addListener(new EventListener() {
			@Override
			public void onEvent(EventKey key, EventData data) {
				changed.add(new Object[] { data.getFirst(), data.getSecond() });
			}
		});
		tracker.getEvents().locationLost.addListener(new EventListener() {
			@Override
			public void onEvent(EventKey key, EventData data) {
				lost.add(data.getFirst());
			}
		});
	}

	/** The app's clock: Robolectric's, which starts near 0. */
	private static long now() {
		return ShadowSystem.currentTimeMillis();
	}

	private static void advance(long ms) {
		ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
	}

	private void send(double lon, double lat, float accuracy, long time) {
		send(location(lon, lat, accuracy, time));
	}

	private void send(Location location) {
		gps.simulateLocation(location);
		idle();
	}

	private static Location location(double lon, double lat, float accuracy, long time) {
		final Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLongitude(lon);
		location.setLatitude(lat);
		location.setAccuracy(accuracy);
		location.setTime(time);
		// Tying the fix to the current elapsed clock makes it look fresh, whatever its wall time.
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return location;
	}

	private void satellites(int used, int visible) {
		final GnssStatus.Builder status = new GnssStatus.Builder();
		for (int i = 0; i < visible; i++) {
			// The first `used` satellites are flagged as used in the fix, and the rest are only
			// visible.
			status.addSatellite(GnssStatus.CONSTELLATION_GPS, i + 1, 30, 45, 90, true, true, i < used, false, 0, false, 0);
		}
		gps.simulateGnssStatus(status.build());
		idle();
	}

	/**
	 * Requests are merged, so exactly one platform GPS request is expected at any time; its
	 * interval is the merged delay.
	 */
	private long platformDelay() {
		final List<android.location.LocationRequest> requests = gps.getLocationRequests(LocationManager.GPS_PROVIDER);
		assertEquals(1, requests.size());
		return requests.get(0).getIntervalMillis();
	}

	private static Notification notification() {
		final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// The tracker's status notification has id 0.
		return shadowOf(manager).getNotification(0);
	}

	private static String notificationText() {
		return notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString();
	}

	/**
	 * A sound counts when the notification's sound URI ends in "/" plus the sound id.
	 */
	private static boolean sounds(int soundId) {
		final Notification notification = notification();
		return notification.sound != null && notification.sound.toString().endsWith("/" + soundId);
	}

	private static LocationSettings settings(int minTime) {
		final LocationSettings settings = new LocationSettings();
		settings.minTime = minTime;
		return settings;
	}

	@Test
	public void aFixReachesTheAppRepairedAndAZeroFixIsDropped() {
		tracker.start();
		idle();
		assertTrue(tracker.isEnabled());
		final long now = now();
		// The fix's time lies one GPS week rollover in the past; the tracker moves it back to
		// `now`.
		final Location ellipsoid = location(11.5, 48.1, 5, now - MapLocation.GPS_WEEKS_ROLLOVER_MS);
		ellipsoid.setAltitude(100);
		send(ellipsoid);
		assertEquals(1, changed.size());
		final MapLocation fix = (MapLocation) changed.get(0)[0];
		assertEquals("gps", changed.get(0)[1]);
		assertEquals(48.1, fix.lat, 0);
		assertEquals(11.5, fix.lon, 0);
		assertEquals(now, fix.getTime());
		assertEquals("Listening to GPS", notificationText());
		assertTrue(sounds(SoundIds.sound_signal_fixed));

		// The altitude sent as 100 comes out as 54 within 1, so it is corrected before delivery.
		assertEquals(54, fix.getAltitude(), 1);
		advance(1_000);
		// A fix at 0,0 is dropped without an event.
		send(0, 0, 5, now);
		assertEquals(1, changed.size());
		tracker.requestUpdate();
		// A requested update sends the last fix again, the same object.
		assertSame(fix, changed.get(1)[0]);
	}

	@Test
	public void requestsMergeIntoOnePlatformRequestThatTheLastReleaseStops() throws Exception {
		// the app's own request (the location service, started at start) goes first
		final Field held = LocationTracker.class.getDeclaredField("request");
		held.setAccessible(true);
		((LocationRequest) held.get(tracker)).cancel();
		final FixListener none = (source, fix) -> { };
		final LocationRequest economy = agent.getLocationRequests().request(none);
		economy.setSettings(settings(30));
		// `minTime` is in seconds: 30 gives a 30,000 ms interval, and a second request at 40
		// leaves the smaller 30 s in force.
		assertEquals(30_000, platformDelay());
		final LocationRequest other = agent.getLocationRequests().request(none);
		other.setSettings(settings(40));
		assertEquals(30_000, platformDelay());
		// An observed delay of 1000 ms gives `minTime` 4 and switches the platform to the precise
		// delay; 20,000 ms gives 60, so 30 s rules again; 0 gives 1.
		other.adjustMinTime(other.getSettings(), 1000, false);
		assertEquals(4, other.getSettings().minTime);
		assertEquals(LocationReceiver.preciseUpdateDelayMs, platformDelay());
		other.adjustMinTime(other.getSettings(), 20_000, false);
		assertEquals(60, other.getSettings().minTime);
		assertEquals(30_000, platformDelay());
		other.adjustMinTime(other.getSettings(), 0, false);
		assertEquals(1, other.getSettings().minTime);
		other.cancel();
		assertEquals(30_000, platformDelay());
		economy.cancel();
		// The last cancel removes the platform request entirely.
		assertTrue(gps.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
	}

	@Test
	public void theFixIsLostAfterTheTimeoutAndADisabledSourceIsTold() {
		tracker.start();
		idle();
		satellites(2, 5);
		// While waiting, the title shows used and visible satellite counts.
		assertEquals("Waiting for a location from GPS (2/5)", notificationText());
		send(11.5, 48.1, 5, now());
		assertEquals("Listening to GPS", notificationText());
		// After 5 s the fix still counts, and after 11 s in all it is lost, so the timeout lies
		// between the two; the loss is only noticed on the next status update.
		advance(5_000);
		satellites(2, 5);
		assertEquals("Listening to GPS", notificationText());
		assertTrue(lost.isEmpty());
		advance(6_000);
		satellites(2, 5);
		assertEquals("Waiting for a location from GPS (2/5)", notificationText());
		assertSame(changed.get(0)[0], lost.get(0));

		send(11.5, 48.2, 5, now());
		assertEquals("Listening to GPS", notificationText());
		advance(11_000);
		// A fix with 200 m accuracy does not renew the timeout: it yields the second loss and the
		// lost sound.
		send(11.5, 48.2, 200, now());
		assertEquals(2, lost.size());
		assertTrue(sounds(SoundIds.sound_signal_lost));
		// Disabling the provider changes the title and plays the lost sound as well.
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		idle();
		assertEquals("GPS is disabled", notificationText());
		assertTrue(sounds(SoundIds.sound_signal_lost));
	}

	@Test
	public void aFixWaitsForOnePressureReading() {
		final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		final Sensor barometer = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
		shadowOf(sensors).addSensor(barometer);
		final List<MapLocation> fixes = new ArrayList<>();
		final LocationSettings settings = settings(1);
		settings.recordPressure = true;
		// With `recordPressure` set, a fix is held back until a barometer reading arrives, then
		// delivered once.
		agent.getLocationRequests().request((source, fix) -> fixes.add(fix)).setSettings(settings);
		send(11.5, 48.1, 5, now());
		assertTrue(fixes.isEmpty());
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(barometer, new float[] { 1013.25f }).build());
		assertEquals(1, fixes.size());
	}

	@Test
	public void filtersAcceptByTimeDistanceAndSpeed() {
		final LocationSettings settings = settings(10);
		final MapLocation here = new MapLocation(11.5, 48.1);
		assertTrue(settings.shouldAccept(here));
		// With `minTime` 10, the same spot is refused at 8999 ms and accepted from 9000 ms on, one
		// second early.
		advance(8_999);
		assertFalse(settings.shouldAccept(new MapLocation(11.5, 48.1)));
		advance(1);
		assertTrue(settings.shouldAccept(new MapLocation(11.5, 48.1)));
		// A moved position is accepted at once, without waiting for the time.
		assertTrue(settings.shouldAccept(new MapLocation(11.6, 48.1)));

		final AutoLocationSettings auto = new AutoLocationSettings();
		auto.setAuto(true);
		// About one metre of latitude in degrees.
		final double metre = 1 / 111_200.0;
		assertTrue(auto.shouldAccept(here));
		advance(1_400);
		// After 1.4 s a 10 m move is refused; after 2 s a 3 m move is refused while 6 m is
		// accepted.
		assertFalse(auto.shouldAccept(new MapLocation(11.5, 48.1 + 10 * metre)));
		advance(600);
		assertFalse(auto.shouldAccept(new MapLocation(11.5, 48.1 + 3 * metre)));
		assertTrue(auto.shouldAccept(new MapLocation(11.5, 48.1 + 6 * metre)));
		advance(2_000);
		// A 200 m jump within 2 s is refused but sets the moving state.
		assertFalse(auto.shouldAccept(new MapLocation(11.5, 48.1 + 200 * metre)));
		assertTrue(auto.isMoving());
		advance(8_000);
		// Ten seconds later, about 1000 m on is accepted, and the same point is accepted again
		// after 20 s more.
		assertTrue(auto.shouldAccept(new MapLocation(11.5, 48.1 + 1000 * metre)));
		advance(20_000);
		assertTrue(auto.shouldAccept(new MapLocation(11.5, 48.1 + 1000 * metre)));
	}
}

/*
 * Tests the statistics the app writes into a track's details view, driven through the running app
 * under Robolectric. Each test builds a track with `track`, then `details` hands it to a builder
 * through the maps submenu's details event and reads back every text the builder's container
 * shows. Expected texts are checked in metric units, which `start` sets before launch, so the test
 * must run `start` before any call to `details`.
 */
package app.landmarks;

import static app.landmarks.LdksActionsTest.find;
import static app.landmarks.LdksActionsTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackStatisticsTest {

	private MainActivity activity;
	private AppContext app;

	@Before
	public void start() throws Exception {
		// The metric setting is written before launch so that every expected string in metres and
		// km/h holds whatever the default units are.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(DisplayFormats.DISTANCES_KEY, "MetricDistanceSpeedFormat").commit();
		// The session is cleared before the launch so that `app`, read after it, belongs to this
		// test's run.
		StartRunner.clearSession();
		activity = StartRunner.launch(null).get();
		app = AppShell.getSession();
	}

	/** Points northwards 0.001° apart (111 m), at the heights, a minute apart when timed. */
	private static Track track(Track track, boolean timed, float... heights) {
		for (int i = 0; i < heights.length; i++) {
			// The first argument is the longitude, so points step north. Five heights give four
			// gaps of about 111 m, which makes the 445 m horizontal length checked below.
			final GeoFix point = new GeoFix(6.5, 45.5 + i * 0.001);
			point.setAltitude(heights[i]);
			// Four gaps of one minute give the 4:00 duration. 446 m in 4 minutes is 6.7 km/h, or
			// 8:58 per km.
			if (timed) point.setTime(1700000000000L + i * 60000L);
			track.addPoint(point);
		}
		return track;
	}

	/** The texts of the item's details as the app fills them. */
	private List<String> details(DetailsBuilder builder, Object item) {
		builder.setItem(item);
		// The builder is filled by whatever listens on the maps submenu's details key, so the rows
		// depend on the features the launched app registered.
		EventRegistry.dispatch(app.getFeatures().get(MapsSubmenu.class).getEventBus().detailsKey, builder);
		return StartRunner.texts(builder.getContainer());
	}

	@Test
	public void aTimedTrackWithHeightsShowsLengthDurationSpeedsAndElevations() {
		// With heights 100, 110, 120, 110, 100, the range is 100–120, the mean is 540 / 5 = 108,
		// the gain and loss are ±20 and the net change is 0. A 10 m step over 111 m gives the ±9.0
		// % grade. Climbing 20 m in 2:00 gives 600 m/h.
		final List<String> texts = details(new DetailsBuilder(activity, "Track"), track(new Track(new BackupMetadata()), true, 100, 110, 120, 110, 100));
		assertTrue(texts.toString(), texts.containsAll(List.of("Statistics", "Length", "446 m  445 m + \u21912 m", "Duration", "4:00",
				"Stopped", "0:00", "Speed", "6.7 km/h  8:58 /km", "5  1 location\u00a0 - \u00a048\u202fs",
				"Elevations", "100 m \u2013 120 m  ~108 m", "+20 m \u2013 -20 m  0 m", "+9.0\u202f% \u2013 -9.0\u202f%",
				"Moving speeds", "6.7 km/h  446 m \u00b7 4:00", "Uphill", "6.7 km/h  50\u202f% \u00b7 223 m \u00b7 2:00",
				"Climbing", "600 m/h  +20 m \u00b7 2:00", "Descending", "-600 m/h  -20 m \u00b7 2:00")));
	}

	@Test
	public void anUntimedRoutedTrackShowsItsRoutedDurationAndAnAreaTrackItsArea() {
		final BackupMetadata routed = new BackupMetadata();
		// There are no times here, so the duration comes from these metadata values: 3 600 000 ms
		// is 1:00:00, and 5000 m in that hour is 5.0 km/h. The moving speeds report no time data,
		// and the Stopped row is left out.
		routed.put("ar_time", 3600000L);
		routed.put("ar_distance", 5000.0);
		final List<String> texts = details(new DetailsBuilder(activity, "Route"), track(new Track(routed), false, 100, 100, 100));
		assertTrue(texts.toString(), texts.containsAll(List.of("Duration", "~1:00:00  @5.0 km/h", "Moving speeds", "No time data")));
		assertFalse(texts.contains("Stopped"));

		// This is a right triangle with legs of about 111 m north and 780 m east, whose hypotenuse
		// is about 787 m. Its edges add up to 1.7 km, so the closing edge counts in the length.
		// Its area is about 43 300 m², or 433 a.
		final Track area = track(new AreaTrack(new BackupMetadata()), false, 0, 0);
		area.addPoint(new GeoFix(6.51, 45.501));
		assertEquals(List.of("Area", "Statistics", "Length", "1.7 km", "Area", "433 a  433.3 a"), details(new DetailsBuilder(activity, "Area"), area));
		// one point: the basic rows; none: no section
		assertEquals(List.of("Point", "Statistics", "Length", "0 m"), details(new DetailsBuilder(activity, "Point"), track(new Track(new BackupMetadata()), true, 100)));
		assertEquals(List.of("Empty"), details(new DetailsBuilder(activity, "Empty"), new Track(new BackupMetadata())));
	}

	@Test
	public void aWaypointOfATrackSplitsItIntoDoneAndRemaining() {
		final Track track = track(new Track(new BackupMetadata()), true, 100, 110, 120, 110, 100);
		// The waypoint sits on the second point. The done part is one gap (1:00, 112 m, 100–110
		// m), and the rest is three gaps (3:00, 335 m, heights 110→120→100).
		final CacheEntry waypoint = new CacheEntry(new GeoFix(6.5, 45.5 + 0.001), new Label("Hut"));
		track.addWaypoint(waypoint);
		assertEquals(List.of("Hut", "Done so far", "Length", "112 m  111 m + \u21910 m", "Min - Max", "100 m \u2013 110 m  +10 m",
				"Gain - Loss", "+10 m \u2013 0 m  +10 m", "Duration", "1:00", "Speed", "6.7 km/h  8:58 /km",
				"Remaining on path", "Length", "335 m  333 m + \u21911 m", "Min - Max", "100 m \u2013 120 m  +20 m",
				"Gain - Loss", "+10 m \u2013 -20 m  -10 m", "Duration", "3:00", "Speed", "6.7 km/h  8:58 /km"),
				details(new DetailsBuilder(activity, "Hut"), waypoint));
	}

	@Test
	public void theAccuracyRowTakesItsBandAt9And18Metres() {
		// The values straddle 9 and 18 m: below 9 gets the first colour, 9 up to below 18 the
		// second, and 18 the third. The colours are compared as ARGB ints.
		final float[] accuracies = { 8.9f, 9f, 17.9f, 18f };
		final int[] bands = { 0xFF90EE90, 0xFFFFA500, 0xFFFFA500, 0xFFEE1010 };
		for (int i = 0; i < accuracies.length; i++) {
			final Track track = track(new Track(new BackupMetadata()), true, 100, 110);
			for (GeoFix point : track.positions()) point.setHdop(accuracies[i]);
			final DetailsBuilder builder = new DetailsBuilder(activity, "Track");
			details(builder, track);
			// The accuracy row is the only text starting with "±".
			final TextView row = views(builder.getContainer(), TextView.class, new ArrayList<TextView>()).stream()
					.filter(t -> t.getText().toString().startsWith("\u00b1")).findFirst().get();
			// Index 0 of the compound drawables is the left one.
			assertEquals(bands[i], ((ColorDrawable) row.getCompoundDrawables()[0]).getColor());
		}
	}

	@Test
	public void theTabbedViewFillsAfterTheRefresherShowsTheEventsPicturesAndItsSettingsButtonsOpenTheSettings() throws Exception {
		final Track track = track(new Track(new BackupMetadata()), true, 100, 110, 120, 110, 100);
		final Label fields = new Label("Hut");
		fields.put("picture", "/sdcard/DCIM/hut.jpg");
		track.addWaypoint(new CacheEntry(new GeoFix(6.5, 45.502), fields));
		final TabbedDetailsBuilder builder = new TabbedDetailsBuilder(activity, "Track");
		List<String> texts = details(builder, track);
		// At first the summary shows the "·" placeholder and "Please wait…" while the statistics
		// are being computed.
		assertTrue(texts.toString(), texts.containsAll(List.of("Length", "\u00b7", "Duration", "Please wait\u2026", "Details", "Fullscreen", "Events")));
		// This polls for up to about 3 s, running the main looper each time, until the placeholder
		// is gone.
		for (int i = 0; i < 300 && texts.contains("\u00b7"); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			texts = StartRunner.texts(builder.getContainer());
		}
		assertTrue(texts.toString(), texts.containsAll(List.of("Length", "446 m", "Duration", "4:00", "100 m \u2013 120 m  ~108 m", "Climbing")));
		assertFalse(texts.contains("1. Hut"));
		// the events tab unfolds with its row and the waypoint's picture, numbered by its place among the events
		find(builder.getContainer(), TextView.class, "Events").performClick();
		// The waypoint at 45.502 is the third point, two gaps (223 m) from the start. The indices
		// come from the texts before the click, because the rows above Events do not move.
		assertEquals(List.of("Events", "1. Hut", "223 m", "1. Hut"), StartRunner.texts(builder.getContainer()).subList(texts.indexOf("Events"), texts.indexOf("Events") + 4));
		// the switch shows the detail rows in place of the summary
		find(builder.getContainer(), TextView.class, "Details").performClick();
		assertTrue(StartRunner.texts(builder.getContainer()).containsAll(List.of("Speed", "6.7 km/h  8:58 /km", "Locations", "Statistics")));
		final ArrayList<View> settings = new ArrayList<>();
		builder.getContainer().findViewsWithText(settings, "Settings", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		assertEquals(2, settings.size());
		for (View button : settings) {
			button.performClick();
			// Each click's started intent is taken in turn, so every button is checked against its
			// own intent.
			final Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals("category_display", intent.getStringExtra(SettingsActivity.EXTRA_CATEGORY));
		}
	}
}

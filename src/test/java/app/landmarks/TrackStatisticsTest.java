package app.landmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackStatisticsTest {

	private MainActivity activity;
	private AppContext app;

	@Before
	public void start() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(DisplayFormats.DISTANCES_KEY, "MetricDistanceSpeedFormat").commit();
		final Field session = AppShell.class.getDeclaredField("session");
		session.setAccessible(true);
		session.set(null, null);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		StartRunner.draw(activity.getWindow().getDecorView());
		StartRunner.awaitLoader();
		app = AppShell.getSession();
	}

	/** Points northwards 0.001° apart (111 m), at the heights, a minute apart when timed. */
	private static Track track(Track track, boolean timed, float... heights) {
		for (int i = 0; i < heights.length; i++) {
			final GeoFix point = new GeoFix(6.5, 45.5 + i * 0.001);
			point.setAltitude(heights[i]);
			if (timed) point.setTime(1700000000000L + i * 60000L);
			track.addPoint(point);
		}
		return track;
	}

	/** The texts of the item's details as the app fills them. */
	private List<String> details(DetailsBuilder builder, Object item) {
		builder.setItem(item);
		EventRegistry.dispatch(app.getFeatures().get(MapsSubmenu.class).getEventBus().detailsKey, builder);
		return StartRunner.texts(builder.getContainer());
	}

	@Test
	public void aTimedTrackWithHeightsShowsLengthDurationSpeedsAndElevations() {
		final List<String> texts = details(new DetailsBuilder(activity, "Track"), track(new Track(new BackupMetadata()), true, 100, 110, 120, 110, 100));
		assertTrue(texts.toString(), texts.containsAll(List.of("Statistics", "Length", "446 m  445 m + \u21912 m", "Duration", "4:00",
				"Stopped", "0:00", "Speed", "6.7 km/h  8:58 /km", "5  1 location\u00a0 - \u00a048\u202fs",
				"Elevations", "100 m \u2013 120 m  ~108 m", "+20 m \u2013 -20 m  0 m", "+9.0\u202f% \u2013 -9.0\u202f%",
				"Moving speeds", "6.7 km/h  446 m \u00b7 4:00", "Uphill", "6.7 km/h  50\u202f% \u00b7 223 m \u00b7 2:00",
				"Climbing", "600 m/h  +20 m \u00b7 2:00", "Descending", "-600 m/h  -20 m \u00b7 2:00")));
	}
}

/*
 * Drives the search dialog end to end under Robolectric. The platform Geocoder is shadowed, so its
 * answers come from a static list. A local GeocoderServer answers the name and word lookups, and
 * setUp writes its URL into the default preferences. Each test clears the static session, starts
 * the app through StartRunner.launch, and records every ParseResult the display event carries. The
 * helpers open the dialog by the search key or by a Tools entry, type text and press the positive
 * button. They then join the thread named Search and drain the main looper before reading the
 * list, so results are read only after the background search has posted them.
 */
package app.landmarks;

import static app.landmarks.LdksActionsTest.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Config annotation installs PlatformGeocoder for every test here, so any Geocoder the app
 * builds answers through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchTest.PlatformGeocoder.class)
public class SearchTest {

	/** The platform geocoder answers with the addresses the test sets. */
	@Implements(Geocoder.class)
	public static class PlatformGeocoder {
		/**
		 * Static so a test can fill it before the app builds any Geocoder; tearDown clears it so
		 * one test's addresses do not reach the next.
		 */
		static final List<Address> addresses = new ArrayList<>();

		@Implementation
		protected static boolean isPresent() {
			// Reporting the geocoder present lets the app use it as a source; the first test's
			// station result comes from it.
			return true;
		}

		@Implementation
		protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
			// Answers at once, on the calling thread, with the whole list whatever the name or
			// max, so any query gets the same addresses; keeping them out of a result list is up
			// to the app.
			listener.onGeocode(addresses);
		}
	}

	/**
	 * One server per test instance, built in the constructor; tearDown stops it, while setUp may
	 * run again within a test and add the same places to it.
	 */
	private final GeocoderServer server;
	/**
	 * Every ParseResult the display event carried, in order; setUp does not clear it, so in the
	 * restart test the indexes keep counting.
	 */
	private final List<ParseResult> delivered = new ArrayList<>();
	private ActivityController<MainActivity> controller;
	private AppContext app;

	public SearchTest() throws Exception {
		server = new GeocoderServer();
	}

	@Before
	public void setUp() throws Exception {
		// Clearing the static session lets start launch a fresh app instead of meeting the
		// hot-restart refusal that StartTest checks.
		StartRunner.clearSession();
		// Both URL keys point at the one local server; commit writes synchronously, so the values
		// are there before the app reads them.
		PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
				.putString(NominatimGeocoder.URL_KEY, server.getUrl()).putString(What3WordsGeocoder.URL_KEY, server.getUrl()).commit();
		// Places are given as name, longitude, latitude: two near the view centre set in start and
		// one far away, so in-view and anywhere results can be told apart.
		server.addPlace("Lyon", 4.83, 45.76);
		server.addPlace("Lyon Part-Dieu", 4.86, 45.76);
		server.addPlace("Lyon Mountain", -73.91, 44.72);
		// The what3words square the restart test looks up; its latitude 51.5213 is what that test
		// checks after the pick.
		server.addSquare("index.home.raft", -0.1203, 51.5213);
	}

	@After
	public void tearDown() {
		server.stop();
		PlatformGeocoder.addresses.clear();
	}

	/** Starts the app with the map on Lyon, and records what the search delivers. */
	private void start() throws Exception {
		// launch also draws the window and waits for the loader thread, so the session, features
		// and map view exist on return.
		controller = StartRunner.launch(null);
		app = AppShell.getSession();
		// With the centre at 4.84, 45.76, the two Lyon places count as in view and Lyon Mountain,
		// at -73.91, as outside it.
		app.getScreenUi().getMapView().setPosition(new GeoPoint(4.84, 45.76));
		app.getModules().get(FeatureSet.class).getEvents().displayResultEvent.addListener(new EventListener() {
			@Override
			public void onEvent(EventKey key, EventData data) {
				// The first data item of displayResultEvent is the ParseResult being shown.
				delivered.add((ParseResult) data.getFirst());
			}
		});
	}

	/** Taps the create dialog's Tools entry with this id. */
	private AlertDialog openFromTools(int id) {
		// createGroup builds the Tools entries for the running activity; clicking the entry's
		// action opens its dialog, which is then the latest one shown.
		final CategoryGroup tools = app.getScreenUi().getRouteState().createGroup(controller.get(), null, null);
		tools.findAction(id).createItem(controller.get()).getAction().onClick_UIT(null, id);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private AlertDialog pressSearchKey() {
		// A single ACTION_DOWN of the search key is enough to open the dialog.
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Types text, presses Search, waits for the search thread; the listed results. */
	private static List<String> search(AlertDialog dialog, String text) throws InterruptedException {
		find(dialog.getWindow().getDecorView(), EditText.class, null).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Joins each thread named Search for up to 30 s; if none is running, the loop does nothing
		// and only the looper idle below runs.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if ("Search".equals(thread.getName())) thread.join(30000);
		}
		// Posted results reach the list only when the main looper is idled here.
		shadowOf(Looper.getMainLooper()).idle();
		final ListView list = find(dialog.getWindow().getDecorView(), ListView.class, null);
		final List<String> shown = new ArrayList<>();
		// Items are read as String.valueOf text, so the assertions check the shown label, a name
		// followed by " - " and more.
		for (int i = 0; i < list.getAdapter().getCount(); i++) shown.add(String.valueOf(list.getAdapter().getItem(i)));
		return shown;
	}

	private static void pick(AlertDialog dialog, int position) {
		// A null view still fires the list's item listener, which delivers the pick and, in the
		// first test, closes the dialog.
		find(dialog.getWindow().getDecorView(), ListView.class, null).performItemClick(null, position, 0);
	}

	@Test
	public void searchKeyOpensTheDialogAndANameSearchDeliversAPlace() throws Exception {
		// The platform geocoder's only answer, at 4.84, 45.75, lies in the view, so the first
		// "lyon" search lists it third.
		final Address station = new Address(Locale.ROOT);
		station.setFeatureName("Gare de Lyon");
		station.setLongitude(4.84);
		station.setLatitude(45.75);
		PlatformGeocoder.addresses.add(station);
		start();
		assertNotNull(app.getFeatures().find(SearchFeature.class));
		final AlertDialog dialog = pressSearchKey();
		assertTrue(dialog.isShowing());
		assertEquals("Search", shadowOf(dialog).getTitle().toString());
		assertNotNull(find(dialog.getWindow().getDecorView(), Button.class, "More"));

		// Inside the view first, each source nearest first: Nominatim, then the platform's geocoder.
		final List<String> found = search(dialog, "lyon");
		// Three results, so Lyon Mountain is not listed for this query although the server has it.
		assertEquals(3, found.size());
		assertTrue(found.get(0), found.get(0).startsWith("Lyon - "));
		assertTrue(found.get(1), found.get(1).startsWith("Lyon Part-Dieu - "));
		assertTrue(found.get(2), found.get(2).startsWith("Gare de Lyon - "));
		// Nothing in view: anywhere. Mobile data disallowed on a metered network: no platform geocoder.
		AppServices.settings.putString(NetworkSettings.MOBILE_DATA_KEY, "false");
		// With mobile data off, the shadow's station is not asked for, so only the server's far
		// place matches.
		final List<String> far = search(dialog, "mountain");
		assertEquals(1, far.size());
		assertTrue(far.get(0), far.get(0).startsWith("Lyon Mountain - "));
		// Neither the server nor the platform geocoder, off with mobile data, gives anything for
		// this text, so the list is empty.
		assertTrue(search(dialog, "paris").isEmpty());

		// Lists the Lyon places again, mobile data still off; position 1 is the second listed,
		// which the assertions show is Lyon Part-Dieu.
		search(dialog, "lyon");
		pick(dialog, 1);
		assertFalse(dialog.isShowing());
		assertEquals(1, delivered.size());
		final CacheEntry place = (CacheEntry) delivered.get(0).getOrigin();
		assertEquals("Lyon Part-Dieu", place.getName());
		assertEquals(4.86, place.getLocation().lon, 1e-9);
		// Picking shows the place: the result is marked displayed, the map centre moves to 4.86
		// within 1e-6, and it becomes the selected location.
		assertTrue(delivered.get(0).isDisplayed());
		assertEquals(4.86, app.getScreenUi().getMapView().getPosition().lon, 1e-6);
		assertEquals(4.86, app.getScreenUi().getMapView().getSelectedLocation().lon, 1e-9);
	}

	@Test
	public void coordinateDialogListsTheRegisteredFormatsAndDeliversATypedCoordinate() throws Exception {
		// Registers a format named Degrees whose parse reads "a,b" as latitude a, longitude b. For
		// "45.5,4.5", GeoFix gets 4.5 then 45.5, read back below as lon 4.5, lat 45.5.
		PreferenceRegistry.register("test.degrees", "Degrees", new SearchItem() {
			String value = "";

			@Override
			public String getId() {
				return "test.degrees";
			}

			@Override
			public String getValue() {
				return value;
			}

			@Override
			public void setValue(String value) {
				this.value = value;
			}

			@Override
			public Object parse(GeocodeQuery query, String text) {
				// Text without exactly one comma splits into other than two parts and gives null,
				// so "nowhere" lists nothing.
				final String[] parts = text.split(",");
				return parts.length != 2 ? null : new ParseResult(new CacheEntry(new GeoFix(Double.parseDouble(parts[1]),
						Double.parseDouble(parts[0])), new Label(text)));
			}
		});
		start();
		// The projectId entry opens the Coordinates dialog, which shows a button for the format
		// just registered.
		final AlertDialog dialog = openFromTools(SearchLandmarkMenuHandler.projectId);
		assertEquals("Coordinates", shadowOf(dialog).getTitle().toString());
		assertNotNull(find(dialog.getWindow().getDecorView(), Button.class, "Degrees"));
		assertTrue(search(dialog, "nowhere").isEmpty());
		assertEquals(1, search(dialog, "45.5,4.5").size());
		pick(dialog, 0);
		assertEquals(4.5, ((CacheEntry) delivered.get(0).getOrigin()).getLocation().lon, 1e-9);
		assertEquals(45.5, ((CacheEntry) delivered.get(0).getOrigin()).getLocation().lat, 1e-9);
	}

	/** E/N text in UTM (zone 31 north) and in SK-42 (the easting's millions are the zone: 0, 3° W) gives a location; SK-42's own text reads back. */
	@Test
	public void utmAndSk42EastingAndNorthingGiveALocation() throws Exception {
		start();
		// The same easting and northing are read under each system: UTM first, then SK-42, giving
		// delivered items 0 and 1.
		for (String system : new String[] {"UTM (WGS84)", "SK-42 (Gauss–Krüger)"}) {
			final AlertDialog dialog = openFromTools(SearchLandmarkMenuHandler.projectId);
			find(dialog.getWindow().getDecorView(), Button.class, system).performClick();
			assertEquals(1, search(dialog, "340123 E 5077765 N").size());
			pick(dialog, 0);
		}
		// 160 km west of the meridians 3° E and 3° W
		final GeoFix utm = ((CacheEntry) delivered.get(0).getOrigin()).getLocation(), sk = ((CacheEntry) delivered.get(1).getOrigin()).getLocation();
		// Locale.ROOT keeps the decimal mark a point; the order is UTM lon and lat, then SK-42 lon
		// and lat, to five places.
		assertEquals("0.94137 45.83490 -5.05862 45.81503", String.format(Locale.ROOT, "%.5f %.5f %.5f %.5f", utm.lon, utm.lat, sk.lon, sk.lat));
		// The SK-42 text the app shows for that point (X the northing, Y the easting) reads back as it
		final AlertDialog dialog = openFromTools(SearchLandmarkMenuHandler.projectId);
		find(dialog.getWindow().getDecorView(), Button.class, "SK-42 (Gauss–Krüger)").performClick();
		// The sk42 registry entry formats the SK-42 result; searching that text and picking it
		// gives delivered item 2, which must match within 1e-4 degrees.
		search(dialog, PreferenceRegistry.getValue("sk42", false).format(sk));
		pick(dialog, 0);
		final GeoFix back = ((CacheEntry) delivered.get(2).getOrigin()).getLocation();
		assertArrayEquals(new double[] {sk.lon, sk.lat}, new double[] {back.lon, back.lat}, 1e-4);
	}

	/** A picked cell (a geohash) puts the map at its centre, not its south-west corner. */
	@Test
	public void aCellResultMovesTheMapToItsCentre() throws Exception {
		start();
		final AlertDialog dialog = openFromTools(SearchLandmarkMenuHandler.projectId);
		find(dialog.getWindow().getDecorView(), Button.class, "Geohash").performClick();
		search(dialog, "u09tu");
		pick(dialog, 0);
		// Midpoints of the cell's bounds: lon (2.28516 + 2.32910) / 2 = 2.30713, lat (48.82324 +
		// 48.86719) / 2 = 48.845215, each checked to 1e-5.
		assertEquals((2.28516 + 2.32910) / 2, app.getScreenUi().getMapView().getPosition().lon, 1e-5);
		assertEquals((48.82324 + 48.86719) / 2, app.getScreenUi().getMapView().getPosition().lat, 1e-5);
	}

	@Test
	public void theChoiceAndQueriesSurviveARestartAndGeocodingCanBeOff() throws Exception {
		start();
		AlertDialog dialog = openFromTools(SearchLandmarkMenuHandler.nameId);
		// Two, not three: this test adds no platform addresses, so only the server's in-view
		// places are listed.
		assertEquals(2, search(dialog, "lyon").size());
		find(dialog.getWindow().getDecorView(), Button.class, "what3words").performClick();
		// Under what3words only words the server knows give a square; unknown ones give an empty
		// list.
		assertTrue(search(dialog, "///no.such.words").isEmpty());
		final List<String> square = search(dialog, "///index.home.raft");
		assertEquals(1, square.size());
		assertTrue(square.get(0), square.get(0).startsWith("///index.home.raft - "));
		pick(dialog, 0);
		assertEquals(51.5213, ((CacheEntry) delivered.get(0).getOrigin()).getLocation().lat, 1e-9);
		// Pausing saves the state; the selected scanner is stored under Search_Scanner as W3w.
		controller.pause();
		assertEquals("W3w", app.getState().getAttributes().get("Search_Scanner"));

		// A new start reads the saved state: what3words selected with its last words, the name's query kept.
		setUp();
		// setUp clears the session and writes the URLs again, so start builds a new app that reads
		// the state the pause saved.
		start();
		dialog = pressSearchKey();
		final EditText field = find(dialog.getWindow().getDecorView(), EditText.class, null);
		assertEquals("///index.home.raft", field.getText().toString());
		find(dialog.getWindow().getDecorView(), Button.class, "Name").performClick();
		// Each choice keeps its own last text: switching back to Name restores the earlier "lyon".
		assertEquals("lyon", field.getText().toString());

		// Without geocoding the dialog still opens, from the Tools menu too: displayed landmarks only.
		AppServices.enabledFeatures.remove("Search.Geocoding");
		try {
			setUp();
			start();
			// Clicks every SearchMenuItem in the Tools menu; the check then takes the latest
			// dialog shown.
			for (Object item : app.getModules().get(MenuModule.class).getMenuBar().getToolsMenu().getChildren()) {
				if (item instanceof SearchMenuItem) ((SearchMenuItem) item).onItemClick(app.getScreenUi().getActionMenu(), null);
			}
			dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertNotNull(find(dialog.getWindow().getDecorView(), Button.class, "Displayed landmarks"));
			// With geocoding off there is no Name choice, so find gives null for that button.
			assertEquals(null, find(dialog.getWindow().getDecorView(), Button.class, "Name"));
		} finally {
			AppServices.enabledFeatures.add("Search.Geocoding");
		}
	}
}

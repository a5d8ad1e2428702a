/*
 * Checks the Open with menu of the started app: its rows for the map centre, the URLs or chooser
 * it starts, the custom entries read from preferences, template expansion, and the shortcut in a
 * placemark's menu. Each helper reopens the menu from the Tools entry and reads the latest alert
 * dialog's list. Started activities are read from the Robolectric shadow of the activity. The
 * finish-after-opening setting lives in a static field of OpenWithMenu, so the test that needs it
 * writes the field directly, and the field is reset after every test.
 */
package app.landmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OpenWithTest {

	/**
	 * Four lines: a named entry with a template, an empty line, a line holding only {$yandex}, and
	 * a named entry with an empty URL. The empty line gives no row but is still counted, so the
	 * unnamed third line is listed as "Custom item 3".
	 */
	private static final String CUSTOM = "Mine|https://example.org/{$name}?at={$latitude},{$longitude}\n\n{$yandex}\nBroken|";
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		StartRunner.clearSession();
		// Committed synchronously before the app starts, so the menu sees the custom entries.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("map.coordinates.openwith.provider.custom", CUSTOM).commit();
		activity = MainScreenTest.start(app -> { });
		final MapController map = AppShell.getSession().getScreenUi().getMapView();
		map.setZoom(15, true);
		// With the centre built from (45, 0), the URLs carry latitude 0 and longitude 45, as in
		// destination=0,45, and z=15 from the zoom.
		map.setPosition(new GeoPoint(45, 0));
	}

	/** The setting is read once, when the class loads: this puts what a start with it set reads. */
	private static void finishSetting(boolean on) throws Exception {
		// Loading and initializing the class first runs its static initializer now, so that
		// initializer cannot overwrite the value written below.
		Class.forName(OpenWithMenu.class.getName(), true, OpenWithMenu.class.getClassLoader());
		final Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		final sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
		final Field field = OpenWithMenu.class.getDeclaredField("finishOnExternalMap");
		// The value is written at the field's static base and offset through sun.misc.Unsafe,
		// which does not go through Field's access checks.
		unsafe.putBoolean(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), on);
	}

	@After
	public void finishSettingOff() throws Exception {
		// Runs after every test, so a value set by one test never reaches the next.
		finishSetting(false);
	}

	/** Opens the menu from the Tools entry of the action bar, for the map's centre. */
	private ListView open() {
		for (Object item : AppShell.getSession().getModules().get(MenuModule.class).getMenuBar().getToolsMenu().getChildren()) {
			// The Tools entry is matched by its id, and its click listener is called as the action
			// bar would call it.
			if (((MenuItem2) item).getItemId() == ResourceIds.core_button_open_with) {
				((IconMenuItem2) item).getClickListener().onClick_UIT(item, ResourceIds.core_button_open_with);
			}
		}
		// The menu's list is the view of the latest alert dialog.
		return (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
	}

	private static String title(MenuItem item) {
		// Rows that are views are section headers, shown as their first text in brackets, such as
		// "[Url]".
		return item.isView() ? "[" + StartRunner.texts(item.getView()).get(0) + "]" : item.getTitle().toString();
	}

	private List<String> rows() {
		final ListView list = open();
		final List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(title((MenuItem) list.getAdapter().getItem(i)));
		}
		return rows;
	}

	/** Taps the row in a new menu (a header expands or folds its section); the URL started, or null. */
	private String tap(String row) {
		final ListView list = open();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			final MenuItem item = (MenuItem) list.getAdapter().getItem(i);
			if (row.equals(title(item))) {
				if (item.isView()) {
					// A header row handles its own click to expand or fold its section, while a
					// plain row goes through the list's item click.
					item.getView().performClick();
				} else {
					list.performItemClick(null, i, i);
				}
				final Intent started = shadowOf(activity).getNextStartedActivity();
				// A chooser wraps the real intent, so that intent's data is reported with a
				// "chooser " prefix. Otherwise the started intent's data is returned, or null when
				// nothing was started.
				return started == null ? null : Intent.ACTION_CHOOSER.equals(started.getAction())
						? "chooser " + ((Intent) started.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString() : started.getDataString();
			}
		}
		// The message lists the rows of a freshly opened menu.
		fail(row + " not in " + rows());
		return null;
	}

	@Test
	public void eachSectionStartsItsUrlForTheMapCentreAndASectionStaysAsLeft() {
		// Sections start folded, so only their bracketed headers appear after the plain rows.
		assertEquals(List.of("Directions", "Street view", "External app (Default)", "External app", "[Url]", "[Navigation]"), rows());
		assertEquals("https://www.google.com/maps/dir/?api=1&destination=0,45", tap("Directions"));
		assertEquals("chooser geo:0,45?z=15", tap("External app"));

		// Tapping a header starts nothing, and the section stays expanded in every menu opened
		// later; rows 4 to 9 are its header and entries.
		assertNull(tap("[Url]"));
		assertEquals(List.of("[Url]", "Mine", "Custom item 3", "Broken", "OpenStreetMaps", "Google Maps"), rows().subList(4, 10));
		assertEquals("https://www.openstreetmap.org/?mlat=0&mlon=45#map=15/0/45", tap("OpenStreetMaps"));
		// The map centre has no name, so the template's {$name} expands to nothing and only the
		// coordinates query is left.
		assertEquals("https://example.org/?at=0,45", tap("Mine"));
		assertEquals("https://yandex.com/maps/?pt=45,0&z=15&l=map", tap("Custom item 3"));

		// Expands the second section, whose entries the next tap uses.
		tap("[Navigation]");
		assertEquals("https://www.google.com/maps/dir/?api=1&destination=0,45&travelmode=transit", tap("Navigation (Transit)"));
		// Without the setting the activity keeps running after starting other apps.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void withTheSettingTheAppFinishesWhetherOrNotAnotherAppWasStarted() throws Exception {
		finishSetting(true);
		tap("[Url]");
		// The entry with an empty URL starts nothing, yet the activity still finishes.
		assertNull(tap("Broken"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void templatesFillTheNameFirstTheTimeAndZoomTenWithoutAMap() {
		final MapLocation at = new MapLocation(2.5, 48.25);
		at.setTime(1700000000000L);
		// The space in the name is encoded as %20. MapLocation(2.5, 48.25) gives latitude 48.25
		// and longitude 2.5. With no map the zoom is 10, and {$time_s} is the location's
		// milliseconds divided by 1000.
		assertEquals("Tour%20Eiffel: 48.25,2.5 z10 t1700000000",
				OpenWithMenu.expandTemplate(new CacheEntry(at, new Label("Tour Eiffel")), "{$name}: {$latitude},{$longitude} z{$zoom} t{$time_s}", null));
		// no name, no time: nothing is left, and nothing is opened
		assertNull(OpenWithMenu.expandTemplate(LocationTargets.of(new MapLocation(1, 2)), "{$name}{$date}", null));
	}

	@Test
	public void thePlacemarkMenuOpensItForItsPlaceAndName() {
		final PlacemarkMenuView menu = AppShell.getSession().getServices().get(FeatureSet.class)
				.showPlacemark(new Placemark(new CacheEntry(new GeoFix(7.5, 46.2), new Label("Hut")), null));
		final List<android.widget.FrameLayout> frames = new ArrayList<>();
		LdksActionsTest.views(menu, android.widget.FrameLayout.class, frames);
		for (android.widget.FrameLayout frame : frames) {
			// A candidate is a frame holding one image whose long click shows "Open with" as a
			// toast; only that frame is then clicked.
			if (frame.getChildCount() == 1 && frame.getChildAt(0) instanceof android.widget.ImageView
					&& frame.performLongClick() && "Open with".contentEquals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()))) {
				frame.performClick();
				final ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
				// The first row is directions, for the placemark's point built from (7.5, 46.2),
				// so latitude 46.2 and longitude 7.5.
				list.performItemClick(null, 0, 0);
				assertEquals("https://www.google.com/maps/dir/?api=1&destination=46.2,7.5", shadowOf(activity).getNextStartedActivity().getDataString());
				return;
			}
		}
		fail("no Open with shortcut");
	}
}

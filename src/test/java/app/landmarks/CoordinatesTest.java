/*
 * Checks the coordinate formats end to end. Each format's registered search item must turn text
 * into a point, a cell or nothing, and the coordinates page must list the enabled formats and copy
 * a row. The Tools menu entry must copy the map centre. Every test starts from a cleared session
 * with the main screen running and the map centred on EIFFEL, so the page, the clipboard and the
 * menu all work from that one position.
 */
package app.landmarks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoordinatesTest {

	/**
	 * Longitude comes first: the page below shows this point as 48.858400 N 2.294500 E.
	 */
	private static final GeoPoint EIFFEL = new GeoPoint(2.2945, 48.8584);
	private MainActivity activity;
	private MapController map;

	@Before
	public void setUp() throws Exception {
		StartRunner.clearSession();
		activity = MainScreenTest.start(app -> { });
		map = AppShell.getSession().getScreenUi().getMapView();
		map.setPosition(EIFFEL);
	}

	/** Each parser through its format's search item: a point (lon, lat), a cell (west, south, east, north) or nothing. */
	@Test
	public void eachFormatReadsItsInputsToPointsCellsOrNothing() throws Exception {
		// Each row holds a format key and the input, then the expected numbers: two for a point,
		// four for a cell, none when parsing must fail. For example, "S 10 W 5" must give lon -5.0
		// and lat -10.0, since south and west turn negative.
		final Object[][] table = {
			{"wgs84", "S 10 W 5", -5.0, -10.0},
			{"geouri", "geo:48.8584,2.2945;u=5", 2.2945, 48.8584},
			{"geohash", "u09tunquc", 2.29449, 48.85841},
			{"geohash", "https://geohash.org/u09tu", 2.28516, 48.82324, 2.32910, 48.86719},
			{"maidenhead", "JN18du", 2.25, 48.83333, 2.33333, 48.875},
			{"olc", "8FW4V75V+8Q", 2.29444, 48.85831},
			{"mgrs", "31U DQ 48251 11932", 2.29449, 48.85819},
			// one run split in half, a 1 km square; the 100 km square; the zone's band
			{"mgrs", "31UDQ4811", 2.29119, 48.84979, 2.30469, 48.85887},
			{"mgrs", "31U DQ", 1.63972, 48.74498, 3.0, 49.65254},
			{"mgrs", "31U", 0.0, 48.0, 6.0, 56.0},
			{"mgrs", "31U IQ 48251 11932"},
			// the same reference on the older datums lies some 100 m off
			{"mgrs_ed50", "31U DQ 48251 11932", 2.29325, 48.85632},
			{"mgrs_nad27", "31U DQ 48251 11932", 2.29667, 48.85909},
			{"irish", "O 15906 34444", -6.26029, 53.34776},
			{"irish", "I 15906 34444"},
			{"irish_digits", "315906 234444", -6.26029, 53.34776},
			{"irish_digits", "31592344", -6.26041, 53.34736, -6.25889, 53.34823},
			{"irish_digits", "3159 23"},
		};
		for (Object[] row : table) {
			// A null result stands for input the format rejects and leaves the found list empty.
			final ParseResult result = (ParseResult) PreferenceRegistry.findItem((String) row[0], false).parse(null, (String) row[1]);
			final List<Double> found = new ArrayList<>();
			// A CacheEntry origin is a single point. Any other origin is cast to a LocationPolygon
			// and its corners 0 and 2 are read, which the table expects to be the south-west and
			// north-east corners.
			if (result != null && result.getOrigin() instanceof CacheEntry) {
				final MapLocation at = ((CacheEntry) result.getOrigin()).getLocation();
				found.add(at.lon);
				found.add(at.lat);
			} else if (result != null) {
				final List<GeoFix> corners = ((LocationPolygon) result.getOrigin()).getPoints();
				for (GeoFix corner : new GeoFix[] {corners.get(0), corners.get(2)}) {
					found.add(corner.lon);
					found.add(corner.lat);
				}
			}
			// The count is checked first, so a point returned where a cell was expected fails with
			// the input as the message rather than with an index error.
			assertEquals(row[1].toString(), row.length - 2, found.size());
			for (int i = 2; i < row.length; i++) {
				// The tolerance of 1e-5 degrees matches the five decimals of the expected values.
				assertEquals(row[1].toString(), (Double) row[i], found.get(i - 2), 1e-5);
			}
		}
	}

	@Test
	public void thePageShowsTheEnabledFormatsAndCopiesARow() throws Exception {
		// MGRS as the secondary format puts its row right after WGS84 in the expected list, and
		// disabling olc keeps that format off the page.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(CoordinateSettings.SECONDARY_KEY, "mgrs")
				.putString(CoordinateSettings.DISABLED_KEY, "olc").commit();
		new CoordinatesPage(activity, EIFFEL, map).show();
		final View page = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertEquals("[WGS84 degrees, 48.858400 N 2.294500 E, MGRS (WGS84), 31U DQ 48252 11954, Location latitude, Location longitude, "
				+ "48.858400, 2.294500, Geo URI, geo:48.858400,2.294500, Preview, https://srv.mapsapp.example/preview/?ll=48.8584,2.2945&z=10&n=, "
				+ "Geohash, https://geohash.org/u09tunquc, Maidenhead Locator (QTH), JN18du56ia]", StartRunner.texts(page).toString());

		// the geohash row's copy button: the copied link reads back to the same cell
		final List<View> buttons = new ArrayList<>();
		LdksActionsTest.views(page, ButtonView.class, buttons);
		buttons.get(5).performClick();
		// Idling runs what the click posted, so the toast and the clipboard can be read next.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Item copied.", ShadowToast.getTextOfLatestToast());
		final String copied = clipboard();
		assertEquals("https://geohash.org/u09tunquc", copied);
		// Parsing the copied link and hashing its point again must give the same nine characters,
		// so the link round-trips through the geohash parser.
		assertEquals("u09tunquc", GeohashEncoder.hash(((CacheEntry) ((ParseResult) PreferenceRegistry.getValue("geohash", false)
				.parse(null, copied)).getOrigin()).getLocation()));
	}

	private String clipboard() {
		return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}

	/** The Tools entry's menu copies the map centre; a format without its system shows the error instead. */
	@Test
	public void theMapMenuCopiesTheCentreOrTellsOfAMissingFormat() {
		// Pass 0 copies the centre's Geo URI and then registers geouri again with a null third
		// argument. Pass 1 repeats the same click and expects the error toast instead.
		for (int pass = 0; pass < 2; pass++) {
			for (Object item : AppShell.getSession().getModules().get(MenuModule.class).getMenuBar().getToolsMenu().getChildren()) {
				// The entry is found by its id among the Tools children, and its listener is
				// called directly, opening the list dialog read below.
				if (((MenuItem2) item).getItemId() == ResourceIds.core_submenu_screen_center_coordinates) {
					((IconMenuItem2) item).getClickListener().onClick_UIT(item, 0);
				}
			}
			final ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
			assertEquals("Copy: Geo URI", ((MenuItem) list.getAdapter().getItem(7)).getTitle().toString());
			list.performItemClick(null, 7, 7);
			shadowOf(Looper.getMainLooper()).idle();
			if (pass == 0) {
				assertEquals("geo:48.858400,2.294500", clipboard());
				PreferenceRegistry.register("geouri", "Geo URI", null);
			} else {
				assertEquals("An error occurred!", ShadowToast.getTextOfLatestToast());
			}
		}
		// Reinitialises the services after the registry change made in the loop.
		AppServices.init(activity);
	}
}

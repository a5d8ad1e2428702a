/*
 * Robolectric tests start the app through StartRunner, most of them signed in against the
 * LdksServer from LdksActionsTest, and check the details dialogs of an account, a folder and a
 * public waypoint, the provider page's filter and refresh, an own folder's create menu, and
 * placemark menus for tracks, areas, search results and waypoints. Tests read the newest dialog
 * through latest() or ShadowAlertDialog, collect its texts with StartRunner.texts, and click views
 * found by their resource text. ShadowLooper.idleMainLooper runs the posted UI work after each
 * action, and await polls for results of background work. setUp takes the server and initializes
 * the services; tearDown stops the server and resets CommunityUrls.urls and Grants.granted, which
 * startSignedIn sets.
 */
package app.landmarks;

import static app.landmarks.LdksActionsTest.await;
import static app.landmarks.LdksActionsTest.latest;
import static app.landmarks.LdksActionsTest.views;
import static app.landmarks.LdksExplorerTest.choose;
import static app.landmarks.LdksExplorerTest.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The online items' details, the public waypoints' provider page and the explorer's create menu
 * in the started app, signed in against the stand-in server (stubs/ldks); the placemark menu.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineDetailsTest {

	/**
	 * Server from LdksActionsTest, stopped after each test.
	 */
	private LdksServer server;
	private AppContext app;
	private HostContext host;
	private LandmarksSession session;
	/**
	 * Id of the saved user; it serves as the user's LabeledId, as the folder id passed to
	 * findFolder, and as the owner of the test waypoint.
	 */
	private long id;

	@Before
	public void setUp() throws Exception {
		server = LdksActionsTest.server();
		AppServices.init(RuntimeEnvironment.getApplication());
		AppResources.setAppContext(RuntimeEnvironment.getApplication());
		StartRunner.clearSession();
	}

	/**
	 * Launch without signing in, used by the placemark tests; app and host are read only after the
	 * launch.
	 */
	private void start() throws Exception {
		StartRunner.launch(null);
		app = AppShell.getSession();
		host = app.getHost();
	}

	/** Starts the app signed in as a user of the server, saved as the app's session, which the granted start restores. */
	private void startSignedIn() throws Exception {
		// The user is saved and the grant set before the launch, since the launch is what restores
		// the session; the assertion stops the test early if it did not connect.
		id = LdksExplorerTest.savedUser("alice");
		Grants.granted = true;
		start();
		session = LdksExplorerTest.session(app);
		assertTrue(session.isConnected());
	}

	@After
	public void tearDown() {
		server.stop();
		// Resets the shared URL source and grant flag, so later tests start unsigned with default
		// URLs.
		CommunityUrls.urls = new UrlSource();
		Grants.granted = false;
	}

	private ExplorerPage open(Place place) {
		// The page is opened, then navigated, with the looper idled after each step so the page
		// exists before navigation and its content is loaded before it is returned.
		final ExplorerPage page = app.getExplorerModule().openExplorer(host, place);
		ShadowLooper.idleMainLooper();
		page.navigate(place);
		ShadowLooper.idleMainLooper();
		return page;
	}

	private static void click(View root, int textId) {
		// Buttons are TextViews too, so this also finds buttons; the first whose text equals the
		// resource string is clicked.
		for (TextView v : views(root, TextView.class, new ArrayList<TextView>())) {
			if (s(textId).contentEquals(v.getText())) {
				v.performClick();
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		// The error lists every text under the root, so the failure shows what was on screen.
		throw new AssertionError("no " + s(textId) + " in " + StartRunner.texts(root));
	}

	@Test
	public void userDetailsShowTheAccountRowsAndFolderDetailsTheOwner() throws Exception {
		startSignedIn();
		final ExplorerPage page = open(new MyLandmarksEntry());
		final SyncEntry account = session.getAccount();
		// A name unlike the account's verified one makes the e-mail row show as unverified.
		account.setName("new@x.org");
		session.getExplorer().getFolders().showDetails(page, new LabeledId(id));
		// Not yet verified: the message, Verify and Edit on the e-mail row, Edit on the password row.
		View details = latest().getWindow().getDecorView();
		List<String> shown = StartRunner.texts(details);
		assertTrue(shown.toString(), shown.contains(s(ResourceIds.landmarks_ldks_verify_email_message_s)));
		assertTrue(shown.toString(), shown.contains("new@x.org"));
		assertEquals(1, views(details, Button.class, new ArrayList<Button>()).stream().filter(b -> s(ResourceIds.landmarks_ldks_button_verify).contentEquals(b.getText())).count());
		assertEquals(2, views(details, Button.class, new ArrayList<Button>()).stream().filter(b -> s(ResourceIds.core_button_edit).contentEquals(b.getText())).count());
		// The first Edit opens another dialog, so the latest window's decor view changes.
		click(details, ResourceIds.core_button_edit);
		assertNotSame(details, latest().getWindow().getDecorView());

		// After this call the same address shows without the verify message or button.
		account.copyNameToDesc();
		session.getExplorer().getFolders().showDetails(page, new LabeledId(id));
		details = latest().getWindow().getDecorView();
		shown = StartRunner.texts(details);
		assertFalse(shown.toString(), shown.toString().contains(s(ResourceIds.landmarks_ldks_verify_email_message_s)));
		assertFalse(shown.toString(), shown.contains(s(ResourceIds.landmarks_ldks_button_verify)));
		assertTrue(shown.toString(), shown.contains("new@x.org"));

		// The folder found by the user's id shows its owner as "Username, alice" and a visibility
		// row.
		session.getExplorer().getFolders().showDetails(page, session.getCache().findFolder(id));
		shown = StartRunner.texts(latest().getWindow().getDecorView());
		assertTrue(shown.toString(), shown.toString().contains(s(ResourceIds.atk_metadata_username) + ", alice"));
		assertTrue(shown.toString(), shown.contains(s(ResourceIds.landmarks_ldks_details_line_visibility)));

		// A public waypoint with a category: its name and icon rows join the metadata section ("Name" is no section title).
		final ElectionNode mill = new ElectionNode(1, id, new MapLocation(13.37, 52.52), null);
		// Both calls go through getOrCreateChild with the same id and true, so both keys go into
		// one child.
		mill.getOrCreateChild(id, true).put("name", "Mill");
		mill.getOrCreateChild(id, true).put("ldks_cat", "3");
		mill.loadMetadata();
		session.getExplorer().getFolders().showDetails(page, mill);
		shown = StartRunner.texts(latest().getWindow().getDecorView());
		// The metadata name row and the section's name row make two "Name" texts.
		assertEquals(shown.toString(), 2, Collections.frequency(shown, s(ResourceIds.atk_metadata_name)));
	}

	@Test
	public void providerPageTogglesFilteringAndRefreshesFromTheServer() throws Exception {
		startSignedIn();
		// the explorer's Landmarks place shows the provider page
		final ExplorerPage page = TrackerTest.openRow(app, new File(AppServices.storage.getFolder(true)), "Landmarks");
		final List<ListCell> cells = views(page.getView(), ListCell.class, new ArrayList<ListCell>());
		assertEquals(1, cells.size());
		final PageSyncController filters = session.getPageSync();
		assertFalse(filters.isFiltering());
		// The check box switches filtering on directly, without a dialog.
		cells.get(0).getCheckBox().performClick();
		assertTrue(filters.isFiltering());
		// The row opens the filter dialog, whose check item switches it back.
		cells.get(0).performClick();
		ShadowLooper.idleMainLooper();
		choose(ResourceIds.core_button_filter);
		assertFalse(filters.isFiltering());
		// The header's menu: Refresh asks the server for the public waypoints around the map.
		((ViewGroup) cells.get(0).getParent()).getChildAt(0).performClick();
		ShadowLooper.idleMainLooper();
		choose(ResourceIds.core_button_refresh);
		// Waits for the toast that joins the Refresh label and Success with ": ".
		await(() -> (s(ResourceIds.core_button_refresh) + ": " + s(ResourceIds.core_toolkit_success)).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void createMenuOfAnOwnFolderOffersWaypointAndCreatesIt() throws Exception {
		startSignedIn();
		final LocalAccess folder = session.getCache().findFolder(id);
		final ExplorerPage page = open(new FolderItem(session, folder));
		// The create menu appears after this call, since a menu row is chosen right after it.
		page.startBackup();
		ShadowLooper.idleMainLooper();
		choose(StringUtils.toCode("EXLW"));
		final AlertDialog cell = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog the chosen row opens has a waypoint name row; its first EditText gets the
		// name.
		assertTrue(StartRunner.texts(cell.getWindow().getDecorView()).contains(s(ResourceIds.landmarks_explorer_name_waypoint)));
		views(cell.getWindow().getDecorView(), android.widget.EditText.class, new ArrayList<android.widget.EditText>()).get(0).setText("Spring");
		cell.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Creation ends in the background, so the folder's stored entries are polled until one
		// named Spring appears.
		await(() -> {
			for (CacheEntry entry : session.getExplorer().store.getStorage().getByKey(folder).getEntries()) {
				if ("Spring".equals(entry.getName())) return true;
			}
			return false;
		});
	}

	/**
	 * Longitude comes before latitude, as GeoFix takes them; altitude and time are set after
	 * construction.
	 */
	private static GeoFix fix(double lon, double lat, float altitude, long time) {
		final GeoFix fix = new GeoFix(lon, lat);
		fix.setAltitude(altitude);
		fix.setTime(time);
		return fix;
	}

	/**
	 * Collects, in order, the classes of the Style views inside the menu's first StyleView.
	 */
	private static List<Class<?>> cells(View menu) {
		final List<Class<?>> found = new ArrayList<>();
		for (Style cell : views(views(menu, StyleView.class, new ArrayList<StyleView>()).get(0), Style.class, new ArrayList<Style>())) found.add(cell.getClass());
		return found;
	}

	/** The menu's shortcut whose tooltip (shown on a long tap) is the text. */
	static View shortcut(View menu, int textId) {
		// Every FrameLayout with a single ImageView child gets long-clicked until its toast
		// matches, so the toasts of earlier candidates show along the way.
		for (android.widget.FrameLayout frame : views(menu, android.widget.FrameLayout.class, new ArrayList<android.widget.FrameLayout>())) {
			if (frame.getChildCount() == 1 && frame.getChildAt(0) instanceof android.widget.ImageView && frame.performLongClick()
					&& s(textId).contentEquals(String.valueOf(ShadowToast.getTextOfLatestToast()))) {
				return frame;
			}
		}
		throw new AssertionError("no shortcut " + s(textId));
	}

	@Test
	public void placemarkMenuShowsTheCellsOfATimedTrackAndOfAnArea() throws Exception {
		start();
		final FeatureSet features = app.getServices().get(FeatureSet.class);
		final Track run = new Track(new Label("Run"));
		// Times 1,000,000, 1,300,000 and 1,600,000 span 600,000, the duration the menu is expected
		// to show.
		run.addPoint(fix(6.0, 45.0, 400, 1_000_000));
		run.addPoint(fix(6.01, 45.0, 450, 1_300_000));
		run.addPoint(fix(6.02, 45.0, 420, 1_600_000));
		PlacemarkMenuView menu = features.showPlacemark(new Placemark(run, null));
		ShadowLooper.idleMainLooper();
		// Showing the placemark opens the screen overlay.
		assertTrue(app.getScreenUi().isOverlayShown());
		assertEquals(java.util.Arrays.asList(SummaryCell.class, DurationCell.class, SpeedCell.class, DistanceCell.class), cells(menu));
		assertTrue(StartRunner.texts(menu).toString(), StartRunner.texts(menu).contains("Run"));
		// 10 minutes over about 1.58 km
		final String duration = AppServices.formats.time().formatDuration(600_000);
		assertTrue(StartRunner.texts(menu).toString(), StartRunner.texts(menu).contains(duration));
		// Details shows the track's statistics.
		shortcut(menu, ResourceIds.core_button_details).performClick();
		ShadowLooper.idleMainLooper();
		final List<String> details = StartRunner.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
		assertTrue(details.toString(), details.contains(s(ResourceIds.atk_metadata_statistics)));
		// Export as writes the track as GPX into the landmarks folder, under its title.
		shortcut(menu, ResourceIds.core_button_export_as).performClick();
		final String gpx = new String(java.nio.file.Files.readAllBytes(new java.io.File(ImportDefaults.getDefaultFolder(), "Run.gpx").toPath()), "UTF-8");
		// Three track points split the text on "<trkpt" into four pieces.
		assertTrue(gpx, gpx.contains("<trk>") && gpx.contains("<name>Run</name>") && gpx.split("<trkpt").length == 4);

		// An area gives a summary and an area cell instead of the track's duration, speed and
		// distance cells.
		menu = features.showPlacemark(new Placemark(LocationPolygon.box("Field", 6.0, 45.0, 6.01, 45.01), null));
		ShadowLooper.idleMainLooper();
		assertEquals(java.util.Arrays.asList(SummaryCell.class, AreaCell.class), cells(menu));
		assertTrue(StartRunner.texts(menu).toString(), StartRunner.texts(menu).contains(s(ResourceIds.landmarks_explorer_name_area)));
	}

	@Test
	public void aDisplayedSearchResultOpensItsPlacemarkMenuAndOneOnlyGoneToDoesNot() throws Exception {
		start();
		final SearchFeature search = app.getFeatures().get(SearchFeature.class);
		final ParseResult goneTo = new ParseResult(new CacheEntry(new GeoFix(7.4, 46.1), new Label("Pass")));
		// A result that is not marked as displayed opens no overlay when published.
		goneTo.setDisplayed(false);
		search.publishResult(goneTo);
		assertFalse(app.getScreenUi().isOverlayShown());
		search.publishResult(new ParseResult(new CacheEntry(new GeoFix(7.5, 46.2), new Label("Spring"))));
		ShadowLooper.idleMainLooper();
		final View screen = app.getScreenUi().getContentView();
		// The displayed result adds exactly one placemark menu to the screen.
		assertEquals(1, views(screen, PlacemarkMenuView.class, new ArrayList<PlacemarkMenuView>()).size());
		assertTrue(StartRunner.texts(screen).toString(), StartRunner.texts(screen).contains("Spring"));
	}

	@Test
	public void waypointMenuShowsPicturesRunsAShortcutAndRefreshesAnEditedTitle() throws Exception {
		start();
		final FeatureSet features = app.getServices().get(FeatureSet.class);
		final File folder = new File(AppServices.storage.getFolder(true));
		final Label label = new Label("Spring");
		final StringBuilder pictures = new StringBuilder();
		for (String name : new String[] { "a.png", "b.png" }) {
			// Two small 8x6 PNGs are written to the storage folder and listed by name, one per
			// line.
			final android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 6, android.graphics.Bitmap.Config.ARGB_8888);
			try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
				bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
			}
			pictures.append(pictures.length() > 0 ? "\n" : "").append(name);
		}
		// The list also names a file that does not exist, and the menu shows two pictures and a
		// count of 2.
		label.put("picture", pictures.toString() + "\nmissing.png");
		label.put("desc", "Cold water");
		final boolean[] deleted = new boolean[1];
		// The delete callback only raises a flag, which the Delete shortcut must set.
		final PlacemarkMenuView menu = features.showPlacemark(new Placemark(new CacheEntry(new GeoFix(7.5, 46.2), label), () -> deleted[0] = true));
		ShadowLooper.idleMainLooper();
		List<String> shown = StartRunner.texts(menu);
		assertEquals(2, views(menu, PictureView.class, new ArrayList<PictureView>()).size());
		assertTrue(shown.toString(), shown.contains(s(ResourceIds.atk_metadata_pictures) + " (2)"));
		assertTrue(shown.toString(), shown.contains("Cold water"));
		// A waypoint's menu has no statistics cells, unlike the track and area menus.
		assertTrue(views(menu, StyleView.class, new ArrayList<StyleView>()).isEmpty());

		// The title opens the rename dialog; OK renames and the header shows the new name.
		final TextView title = views(menu, TextView.class, new ArrayList<TextView>()).stream().filter(v -> "Spring".contentEquals(v.getText())).findFirst().get();
		((View) title.getParent()).performClick();
		ShadowLooper.idleMainLooper();
		final AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
		views(rename.getWindow().getDecorView(), android.widget.EditText.class, new ArrayList<android.widget.EditText>()).get(0).setText("Well");
		rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// OK updates both the header text and the label.
		assertEquals("Well", title.getText().toString());
		assertEquals("Well", label.getText());

		// A shortcut runs its action, then closes the menu: Jump to centres the map on the waypoint.
		shortcut(menu, ResourceIds.core_button_jump_to).performClick();
		ShadowLooper.idleMainLooper();
		// The map is centred on the waypoint's longitude, within 1e-6, and the overlay is closed.
		assertEquals(7.5, app.getScreenUi().getMapView().getCenter().lon, 1e-6);
		assertFalse(app.getScreenUi().isOverlayShown());
		// Delete stands apart, after a divider.
		shortcut(menu, ResourceIds.core_button_delete).performClick();
		assertTrue(deleted[0]);
	}
}

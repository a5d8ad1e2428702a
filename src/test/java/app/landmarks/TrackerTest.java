package app.landmarks;

import static app.landmarks.FollowPathTest.fix;
import static app.landmarks.StartRunner.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** The track recorder through the started app: commands from other apps, the dashboard, the panel and the overlay. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.landmarks")
public class TrackerTest {

	private ShadowLocationManager gps;
	private MainActivity activity;
	private AppContext app;
	private TrackerController controller;
	private TrackRecorder recorder;

	@Before
	public void prepare() throws Exception {
		StartRunner.clearSession();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
	}

	/** Starts the app with the launch intent (none: null), its window laid out before and after the loader. */
	private void start(Intent launch) throws Exception {
		activity = StartRunner.launch(launch).get();
		app = AppShell.getSession();
		controller = app.getFeatures().get(TrackerController.class);
		recorder = controller.getRecorder();
	}

	private static Intent command(String name) {
		return new Intent("app.landmarks." + name);
	}

	private void send(Intent intent) {
		activity.dispatchIntent(intent);
		idle();
	}

	/** Clicks the panel's button with this text. */
	private void click(String text) {
		final java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		idle();
	}

	/** Opens the explorer on the file's folder and taps the file's row: the page shows its landmarks. */
	static ExplorerPage openFile(AppContext app, File file) throws Exception {
		return openRow(app, file.getParentFile(), file.getName());
	}

	/** Opens the explorer on the folder and taps the row with the text once it shows. */
	static ExplorerPage openRow(AppContext app, File folder, String text) throws Exception {
		final ExplorerModule explorer = app.getExplorerModule();
		final ExplorerPage page = explorer.openExplorer(app.getHost(), explorer.getFolderManager().newPlace(new StorageFolder(folder)));
		for (int i = 0; i < 100 && LdksActionsTest.find(page.getView(), TextView.class, text) == null; i++) {
			Thread.sleep(10);
			idle();
		}
		View row = LdksActionsTest.find(page.getView(), TextView.class, text);
		while (!row.hasOnClickListeners()) row = (View) row.getParent();
		row.performClick();
		idle();
		return page;
	}

	private File[] tracks() {
		return StorageFolders.get(true).listFiles((dir, name) -> name.endsWith(".trk"));
	}

	@Test
	public void commandsRecordATrackWithAWaypointAndWriteItOnStop() throws Exception {
		start(null);
		assertTrue(recorder.isReady());
		send(command("TRACKER_START"));
		assertTrue(recorder.isRecording());
		assertEquals("Tracker - Start", ShadowToast.getTextOfLatestToast());
		// the state change opens the panel and marks the Tracker menu with a badge
		assertEquals(2, app.getUi().getMenuBar().getBadgeLevel());
		assertTrue(StartRunner.texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("Stop", "Dashboard", "Tracks")));
		fix(11.50, 48.10);
		fix(11.51, 48.10);
		final Intent waypoint = command("TRACKER_ADD_WAYPOINT").putExtra("name", "Summit");
		send(waypoint);
		assertEquals("Waypoint - Success", ShadowToast.getTextOfLatestToast());
		fix(11.52, 48.10);
		// the panel's Tracks opens the explorer on the records folder, one of its start places
		click("Tracks");
		final ExplorerPage page = ((ExplorerScreen) app.getScreenUi().findView(ExplorerScreen.class)).getExplorerOpt();
		assertEquals(StorageFolders.get(false).getPath(), ((FolderPlaceItem) page.getPlace()).getPath());
		boolean listed = false;
		for (PlaceEntry entry : page.getPlaces()) listed |= page.getPlace().equals(entry.getPlace());
		assertTrue(listed);
		app.closeDialog();
		click("Details");
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Version: Android"));
		send(command("TRACKER_PAUSE"));
		assertFalse(recorder.isRecording());
		assertEquals(0, app.getUi().getMenuBar().getBadgeLevel());
		assertFalse(StartRunner.texts(activity.getWindow().getDecorView()).contains("Dashboard"));

		assertEquals(1, tracks().length);
		final LandmarkGroup root = LandmarkFiles.readBackup(tracks()[0]).root();
		assertEquals(LandmarkFiles.TRACK, root.kindAt(0));
		assertEquals(3, ((Track) root.entryAt(0)).positions().size());
		assertEquals(11.52, ((Track) root.entryAt(0)).positions().get(2).lon, 1e-9);
		assertEquals(LandmarkFiles.POINT, root.kindAt(1));
		assertEquals("Summit", ((CacheEntry) root.entryAt(1)).getName());
		assertEquals(11.51, ((CacheEntry) root.entryAt(1)).position().lon, 1e-9);
		assertEquals(recorder.getName() + ".trk", tracks()[0].getName());
		assertEquals(1487, recorder.getLength(), 10);
	}

	@Test
	public void theTracksButtonsFolderOpensARecordedTrackWhoseDetailsShowItsStatistics() throws Exception {
		start(null);
		send(command("TRACKER_START"));
		fix(11.50, 48.10);
		fix(11.51, 48.10);
		send(command("TRACKER_STOP"));
		final String name = recorder.getName();
		send(command("TRACKER_START"));
		click("Tracks");
		// the record is a landmark file: its row opens its landmarks, a row each (title, kind)
		final View decor = activity.getWindow().getDecorView();
		((View) LdksActionsTest.find(decor, TextView.class, tracks()[0].getName()).getParent().getParent()).performClick();
		final ExplorerPage page = ((ExplorerScreen) app.getScreenUi().findView(ExplorerScreen.class)).getExplorerOpt();
		assertTrue(page.getPlace() instanceof LandmarksPlace);
		assertEquals(1, page.getAdapter().getCount());
		assertEquals(name, page.getAdapter().getItemName(0).toString());
		assertEquals("Track", page.getAdapter().getItemSubtitle(0).toString());
		// a tap shows it on the map with its placemark menu, whose Details show its statistics
		final java.util.List<View> lists = new java.util.ArrayList<>();
		LdksActionsTest.views(page.getView(), android.widget.ListView.class, lists);
		((android.widget.ListView) lists.get(0)).performItemClick(null, 0, 0);
		idle();
		final java.util.List<View> menus = new java.util.ArrayList<>();
		LdksActionsTest.views(decor, PlacemarkMenuView.class, menus);
		OnlineDetailsTest.shortcut(menus.get(0), ResourceIds.core_button_details).performClick();
		idle();
		assertTrue(StartRunner.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("Statistics"));
	}

	@Test
	public void aBrokenLandmarkFileReportsWhatWentWrong() throws Exception {
		start(null);
		final File broken = new File(AppServices.storage.getFolder(true), "broken.ldk");
		assertTrue(broken.createNewFile());
		openFile(app, broken);
		assertTrue(StartRunner.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("EOFException"));
	}

	@Test
	public void aCommandBeforeTheRecorderIsReadyRunsOnceItIsAndStopWhileIdleFails() throws Exception {
		// the launch intent reaches the app as the screen comes up, before the recorder's location request
		start(command("TRACKER_START"));
		assertTrue(recorder.isRecording());
		send(command("TRACKER_STOP"));
		assertFalse(recorder.isRecording());
		send(command("TRACKER_STOP"));
		assertEquals("The action failed: TRACKER_STOP", ShadowToast.getTextOfLatestToast());
		send(command("TRACKER_ADD_WAYPOINT"));
		assertEquals("The action failed: TRACKER_ADD_WAYPOINT", ShadowToast.getTextOfLatestToast());
		assertEquals(1, tracks().length);
	}

	@Test
	public void theDashboardIntentShowsTheDashboardOnceTheMapIsReady() throws Exception {
		final Intent dashboard = new Intent("app.landmarks.DISPLAY_DASHBOARD");
		// the launch intent comes as the screen is put up, before the map is laid out: the dashboard waits for it
		start(dashboard);
		assertTrue(Arrays.asList(app.getScreenUi().getMapView().getEvents().afterViewInitialized.getListeners()).contains(controller));
		final AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shown.isShowing());
		assertEquals("Dashboard", shadowOf(shown).getTitle().toString());
		assertTrue(shadowOf(shown).getMessage().toString().startsWith("Tracker: Stopped\nTotal: 0\nWaypoints: 0\nLength: "));
		shown.dismiss();
		idle();
		// with the map ready it shows at once
		send(dashboard);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() != shown);
	}

	@Test
	public void theMenuSwitchRecordsAndTheCheckItemDrivesTheOverlay() throws Exception {
		start(null);
		final TrackerMenu menu = (TrackerMenu) find(app.getUi().getMenuBar().getToolsMenu(), TrackerMenu.class);
		final CheckableMenuItem check = (CheckableMenuItem) find(app.getUi().getMenuBar().getOptionsMenu(), CheckableMenuItem.class);
		assertFalse(check.isVisible());
		menu.setChecked(true);
		menu.onClick_UIT(menu, menu.getItemId());
		assertTrue(recorder.isRecording());
		assertTrue(check.isVisible());
		// location services are on at start (the follow-path feature starts them), so the flag is on: the
		// overlay shows until the check item clears it
		assertTrue(check.isChecked());
		assertTrue(hasOverlay());
		check.setChecked(false).getClickListener().onClick_UIT(check, check.getItemId());
		assertFalse(hasOverlay());
		check.setChecked(true).getClickListener().onClick_UIT(check, check.getItemId());
		assertTrue(hasOverlay());
		menu.setChecked(false);
		menu.onClick_UIT(menu, menu.getItemId());
		assertFalse(recorder.isRecording());
		assertFalse(check.isVisible());
	}

	private boolean hasOverlay() {
		for (EventListener listener : app.getScreenUi().getMapView().getEvents().drawEvent.getListeners()) {
			if (listener instanceof TrackerOverlay) return true;
		}
		return false;
	}

	private static Object find(MenuGroup group, Class<?> type) {
		for (Object item : group.getChildren()) {
			if (type.isInstance(item)) return item;
		}
		return null;
	}
}

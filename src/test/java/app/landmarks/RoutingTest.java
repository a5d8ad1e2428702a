/*
 * Tests route making. The web routing engines are pointed, through shared preferences, at a local
 * RoutingServer, and each must return a three-point route carrying the service's name and its
 * distance and time totals. It also covers RoutingFactory's code lookup and fallbacks, and the
 * AUTO engine trying the routing app before the web services. In a full app session it covers
 * route creation started from a track selection, fast routing's numbered files and the action
 * bar's name picker. setUp creates the server and initialises AppServices before writing the URL
 * settings; tearDown stops the server.
 */
package app.landmarks;

import static app.landmarks.StartRunner.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import android.app.AlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RoutingTest {

	/**
	 * A preference key is this prefix, an engine code and ".url".
	 */
	private static final String SERVICES = "landmarks.creator.auto_routing.services.";
	private static final List<GeoFix> POINTS = Arrays.asList(new GeoFix(4.83, 45.76), new GeoFix(4.86, 45.77), new GeoFix(4.9, 45.75));

	private RoutingServer server;

	@Before
	public void setUp() throws Exception {
		server = new RoutingServer();
		AppServices.init(RuntimeEnvironment.getApplication());
		// Every engine code, GraphHopper's included, is pointed at the same local server.
		for (String code : new String[] { "osrm", "osmr", "gogl", "oprs", "grho" }) {
			setting(SERVICES + code + ".url", server.getUrl());
		}
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static void setting(String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
	}

	/**
	 * The route must be the straight line through POINTS. Its distance must be the sum of the
	 * geodesic legs, within 1 %. Its time must be distance / kmh × 3.6 × 1000, within 1 %. For
	 * example, 3000 m at 50 km/h is 216 s, or 216000.
	 */
	private static void assertStraight(Track route, int method, double kmh, String source) {
		double meters = 0;
		for (int i = 1; i < POINTS.size(); i++) {
			meters += GeodesicUtil.distance(POINTS.get(i - 1), POINTS.get(i));
		}
		assertEquals(source, route.metadata().get("source"));
		assertEquals(POINTS.size(), route.positions().size());
		assertEquals(POINTS.get(1).lat, route.positions().get(1).lat, 1e-5);
		assertEquals(meters, route.metadata().getDouble("ar_distance", 0), meters / 100);
		assertEquals(meters / kmh * 3.6 * 1000, route.metadata().getDouble("ar_time", 0), meters / kmh * 3.6 * 10);
	}

	private static RoutingEngine engine(String code) {
		return RoutingFactory.createEngine(RuntimeEnvironment.getApplication(), code, new BackupMetadata());
	}

	@Test
	public void eachWebEngineAsksItsServiceInItsFormat() throws Exception {
		// Codes are matched regardless of case. The expected speed depends on the method number
		// passed to route. GraphHopper is built directly because the factory does not hand it out.
		assertStraight(engine("osrm").route(POINTS, 10), 10, 50, "OSRM");
		assertStraight(engine("OSMR").route(POINTS, 30), 30, 15, "OSM routing");
		assertStraight(engine("Gogl").route(POINTS, 40), 40, 30, "Google");
		assertStraight(engine("OPRS").route(POINTS, 20), 20, 5, "openrouteservice");
		assertStraight(new GraphHopperRoutingEngine(new BackupMetadata()).route(POINTS, 20), 20, 5, "GraphHopper");
	}

	@Test
	public void unknownCodesAndGraphHopperWhileNotAllowedGiveAuto() {
		// Unknown codes, a null code and GRHO all fall back to the AUTO engine. GRHO is also left
		// out of the full engine list.
		assertEquals("AUTO", engine("XXXX").getCode());
		assertEquals("AUTO", engine(null).getCode());
		assertEquals("AUTO", engine("GRHO").getCode());
		assertEquals("BRTR", engine("brtr").getCode());
		for (Object engine : RoutingFactory.createAllEngines(RuntimeEnvironment.getApplication(), new BackupMetadata())) {
			assertTrue(!"GRHO".equals(((RoutingEngine) engine).getCode()));
		}
	}

	@Test
	public void autoAsksTheRoutingAppFirstThenTheWebServicesInTurn() throws Exception {
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).setBindServiceCallsOnServiceConnectedDirectly(true);
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(BrtrRoutingEngine.PACKAGE, BrtrRoutingEngine.PACKAGE + ".BRouterService"), new RoutingServer.App());
		assertStraight(engine("AUTO").route(POINTS, 30), 30, 15, "BRouter");

		// With the app unregistered and the OSRM URL made to fail, AUTO's route comes from Google.
		// BRTR asked alone, with no app to bind, throws IOException.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(null, null);
		setting(SERVICES + "osrm.url", server.getUrl() + "/down");
		assertStraight(engine("AUTO").route(POINTS, 10), 10, 50, "Google");
		try {
			engine("BRTR").route(POINTS, 10);
			throw new AssertionError("no routing app");
		} catch (IOException expected) {
		}
	}

	/**
	 * Set only by startApp, for the tests that run the whole app.
	 */
	private AppContext app;
	private File folder;

	private void startApp() throws Exception {
		StartRunner.clearSession();
		MainScreenTest.start(started -> { });
		app = AppShell.getSession();
		folder = ImportDefaults.getDefaultFolder();
	}

	private CategoryGroup creatorMenu() {
		return app.getScreenUi().getRouteState().createGroup(app.getHost().getContext(), null, new GeoFix(4.83, 45.76));
	}

	@Test
	public void theSelectionsAutoRoutingActionStartsRouteCreationWhereTapsAddStraightLegs() throws Exception {
		startApp();
		final File file = new File(folder, "t.trk");
		final LandmarkBackup backup = new LandmarkBackup(file);
		final MultiSegmentTrack saved = new MultiSegmentTrack(new Label("t"));
		// A stored distance of 1000 is carried forward, so the count of metres below starts at
		// 1000.
		saved.metadata().put("ar_distance", 1000L); // a routed track continued: its legs add to its totals
		backup.root().add(LandmarkFiles.TRACK, saved);
		LandmarkFiles.write(backup, file);
		// the file's track shown from the explorer is the map's selection, whose toolbar offers auto-routing
		TrackerTest.openFile(app, file).getAdapter().onItemClick(0, null);
		final TrackSelection selection = (TrackSelection) app.getModules().get(FeatureSet.class).getSelection().getCurrent();
		final Track track = selection.getTrack();
		assertTrue(selection.getToolbar().getParent() != null);
		// The first toolbar button starts route creation, which takes the toolbar off the screen.
		selection.getToolbar().getChildAt(0).performClick();
		assertTrue(selection.getToolbar().getParent() == null);

		final MapController map = app.getScreenUi().getMapView();
		final float[][] taps = { { 100, 100 }, { 200, 150 }, { 260, 300 } };
		double meters = 1000;
		for (int i = 0; i < taps.length; i++) {
			// Each wait is longer than the double-tap timeout so successive taps are not read as a
			// double tap.
			Thread.sleep(LayoutConstants.doubleTapTimeout + 20); // the gestures' tap times are the wall clock's
			MainScreenTest.tap(map, taps[i][0], taps[i][1]);
			// The first tap only sets the start. Each later tap adds the straight geodesic leg
			// from the previous tap's map point.
			meters += i == 0 ? 0 : GeodesicUtil.distance(map.fromScreen(taps[i - 1][0], taps[i - 1][1]), map.fromScreen(taps[i][0], taps[i][1]));
		}
		assertEquals(3, track.positions().size());
		assertEquals(map.fromScreen(200, 150).lon, track.positions().get(1).lon, 1e-9);
		assertEquals(Math.round(meters), track.metadata().getDouble("ar_distance", 0), 2);
		assertEquals("Draw", track.metadata().get("source"));

		// driving by OSRM: the leg is the engine's, asked on a worker thread
		setting(RouteCreation.ENGINE_KEY + "drive", "OSRM");
		button("Draw").performClick();
		Thread.sleep(LayoutConstants.doubleTapTimeout + 20);
		MainScreenTest.tap(map, 300, 400);
		// Polls for up to about 5 s (500 × 10 ms) for the fourth point, idling the main looper so
		// the worker's result is delivered.
		for (int i = 0; i < 500 && track.positions().size() < 4; i++) {
			Thread.sleep(10);
			idle(10);
		}
		assertEquals("OSRM", track.metadata().get("source"));
		final double leg = GeodesicUtil.distance(map.fromScreen(260, 300), map.fromScreen(300, 400));
		assertEquals(meters + leg, track.metadata().getDouble("ar_distance", 0), 3 + leg / 100);
		assertEquals(leg / 50 * 3.6 * 1000, track.metadata().getDouble("ar_time", 0), leg);
		button(Resources.getString(ResourceIds.core_button_save)).performClick();
		// Saving writes the track to the file as a single entry.
		assertEquals(1, LandmarkFiles.readBackup(new File(folder, "t.trk")).root().entryCount());

		// the saved track edited anew: Undo before a leg of this edit keeps its points
		new RouteCreation(app, app.getModules().get(FeatureSet.class), selection.getOverlay(), track, -1).start();
		button(Resources.getString(ResourceIds.landmarks_create_side_undo)).performClick();
		assertEquals(4, track.positions().size());
	}

	/** The button of that text on the screen. */
	private android.view.View button(String text) {
		// Collects every view showing that text and returns the first. It fails with
		// IndexOutOfBoundsException if none is found.
		final java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
		app.getScreenUi().getContentView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	@Test
	public void fastRoutingSavesANumberedTrackInTheDefaultFolderThenRoutes() throws Exception {
		startApp();
		final CategoryGroup group = creatorMenu();
		group.findAction(AutoRoutingMenu.FAST_ROUTING_ID).createItem(app.getHost().getContext()).getAction()
				.onClick_UIT(null, AutoRoutingMenu.FAST_ROUTING_ID);
		// The first fast route is saved as "Auto-routing 1.trk", and the index stored in
		// Ldk_Rtg_Idx moves on to 2.
		assertTrue(new File(folder, "Auto-routing 1.trk").isFile());
		assertEquals(2, app.getSettings().getPreferences().getInt("Ldk_Rtg_Idx", 0));
		assertTrue(LandmarkFiles.readBackup(new File(folder, "Auto-routing 1.trk")) != null);

		// the next name is taken by a folder: the write fails, is logged, and routing starts all the same
		assertTrue(new File(folder, "Auto-routing 2.trk").mkdirs());
		ShadowLog.clear();
		group.findAction(AutoRoutingMenu.FAST_ROUTING_ID).createItem(app.getHost().getContext()).getAction()
				.onClick_UIT(null, AutoRoutingMenu.FAST_ROUTING_ID);
		assertEquals(3, app.getSettings().getPreferences().getInt("Ldk_Rtg_Idx", 0));
		assertTrue(ShadowLog.getLogsForTag(Log.TAG).stream().anyMatch(l -> l.msg.contains("_doWriteAutoRouting_BT")));
	}

	@Test
	public void theActionBarEntryOpensThePickerWhereSkipSavesNothingAndSaveWritesThePickedName() throws Exception {
		startApp();
		final MenuRequests requests = app.getUi().getMenuBar().getRequests();
		final BaseMenuView menu = new BaseMenuView(app.getHost().getContext());
		// The bar's available items must include the entry with the code derived from "LCAR".
		EventRegistry.fire(requests.availableItemsRequest, menu);
		final int id = StringUtils.toCode("LCAR");
		assertTrue(menu.getItems().stream().anyMatch(item -> ((MenuItem) item).getId() == id));
		final int saved = folder.list((dir, name) -> name.endsWith(".trk")).length;
		// Neutral closes the picker with no new track file. Positive with "Tour" typed into the
		// picker's first child adds one file. Each pass compares the count of .trk files with the
		// count taken before.
		for (int which : new int[] { AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_POSITIVE }) {
			final MenuEntryWrapper entry = (MenuEntryWrapper) EventRegistry.query(requests.itemRequest, app.getScreenUi().getActionMenu(), id);
			((IconMenuItem2) entry.getItem()).getClickListener().onClick_UIT(entry.getItem(), id);
			final AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
			if (which == AlertDialog.BUTTON_POSITIVE) {
				((android.widget.EditText) ((android.view.ViewGroup) Shadows.shadowOf(picker).getView()).getChildAt(0)).setText("Tour");
			}
			picker.getButton(which).performClick();
			idle(100);
			assertEquals(saved + (which == AlertDialog.BUTTON_POSITIVE ? 1 : 0), folder.list((dir, name) -> name.endsWith(".trk")).length);
		}
		assertTrue(new File(folder, "Tour.trk").isFile());
	}
}

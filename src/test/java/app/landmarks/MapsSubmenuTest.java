/*
 * Robolectric tests that run the app against a local MockWebServer serving PNG tiles, write map
 * files into the storage folder's maps directory, and drive the maps submenu through its popup
 * rows, a long press on the map and direct calls on the opacity controller. setUp starts the
 * server and the app before it writes the files. restart tears the activity down fully and
 * relaunches it, so tests can check what the app restores from saved state. The static helpers
 * layerNames and clickMapsRow read the current session, so they still work after a restart.
 */
package app.landmarks;

import static app.landmarks.LdksExplorerTest.choose;
import static app.landmarks.StartRunner.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The maps submenu in the running app: its action-bar button and display options, the displayed
 * layers saved and restored across a restart, the map context menu's Opacity, the view-keeping
 * actions and the layer details.
 */
@RunWith(RobolectricTestRunner.class)
public class MapsSubmenuTest {

	/**
	 * One server for each test instance, shut down in tearDown.
	 */
	private final MockWebServer server = new MockWebServer();
	private ActivityController<MainActivity> controller;
	private AppContext app;
	private MapsSubmenu submenu;
	private MapController map;
	private File maps;

	@Before
	public void setUp() throws Exception {
		// Answers every request with the same 8 by 8 PNG, whatever the path.
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				final Bitmap tile = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
				final ByteArrayOutputStream out = new ByteArrayOutputStream();
				tile.compress(Bitmap.CompressFormat.PNG, 100, out);
				return new MockResponse().setBody(new Buffer().write(out.toByteArray()));
			}
		});
		// Port 0 picks a free port on the loopback address; T.AQX's URL is built with the port
		// that was chosen.
		server.start(InetAddress.getByName("127.0.0.1"), 0);
		start();
		maps = new File(AppServices.storage.getFolder(true), "maps");
		maps.mkdirs();
		write("T.AQX", "<name>Test layer</name><level z=\"0-19\"><server>http://127.0.0.1:" + server.getPort() + "/{z}/{x}/{y}.png</server></level>");
		// U.AQX points at a port with no server and adds an outline flag and a default location
		// written as 45.5,6.5.
		write("U.AQX", "<name>Top layer</name><outline>true</outline><default-location>45.5,6.5</default-location>"
				+ "<level z=\"0-19\"><server>http://127.0.0.1:9/{z}/{x}/{y}.png</server></level>");
	}

	@After
	public void tearDown() throws Exception {
		server.shutdown();
	}

	private void write(String name, String source) throws Exception {
		// Wraps the level markup in a version 12 file that is named after the file and holds one
		// source with id s.
		Files.write(new File(maps, name).toPath(), ("<aqx version=\"12\"><name>" + name + "</name><source id=\"s\">" + source
				+ "</source></aqx>").getBytes(StandardCharsets.UTF_8));
	}

	private void start() throws Exception {
		StartRunner.clearSession();
		controller = StartRunner.launch(null);
		app = AppShell.getSession();
		submenu = app.getFeatures().get(MapsSubmenu.class);
		map = app.getScreenUi().getMapView();
	}

	private void restart() throws Exception {
		controller.pause().stop().destroy();
		start();
	}

	/** A layer of the map file, on the map. */
	private MapLayer show(String file, String builtin) {
		final MapFileLoader loader = new MapFileLoader();
		// getBuiltinId gives the loader a builtin id for the file name; the layer is taken by the
		// id passed in, or s when none is given.
		final MapLayer layer = new MapLayer(map, loader.createMap(loader.load(new File(maps, file), OnlineMapTypes.getBuiltinId(file))
				.getLayer(builtin != null ? builtin : "s")), false);
		map.showLayer(layer, 0, null);
		return layer;
	}

	/** The names of the map's layers; also used by OnlineMapsTest. */
	static List<String> layerNames() {
		final List<String> names = new ArrayList<>();
		for (MapLayer layer : AppShell.getSession().getScreenUi().getMapView().getLayers()) names.add(layer.getName());
		return names;
	}

	/** The Maps button's popup row with the text, clicked; also used by OnlineMapsTest. */
	static void clickMapsRow(String text) {
		final AppContext app = AppShell.getSession();
		final MapsSubmenu submenu = app.getFeatures().get(MapsSubmenu.class);
		final ActionMenu bar = app.getScreenUi().getActionMenu();
		// Opens the display menu only when it is closed, since a click on an open menu's button
		// closes it.
		if (!bar.isSubmenuOpen(submenu.getDisplayMenu())) bar.onItemClicked(submenu.getDisplayMenu());
		View row = LdksActionsTest.find(app.getScreenUi().getContentView(), TextView.class, text);
		assertNotNull(text, row);
		while (!(row instanceof MenuItemView2 || row instanceof CheckboxItemView)) row = (View) row.getParent();
		row.performClick();
		// Runs the work the click posted before returning.
		idle();
	}

	private static boolean displayed(MapController map) {
		// The display overlay is on the map while a DisplayDialog is registered on drawEvent.
		return Arrays.stream(map.getEvents().drawEvent.getListeners()).anyMatch(l -> l instanceof DisplayDialog);
	}

	@Test
	public void theMapsButtonOpensTheMapsPageAndADisplayOptionSurvivesARestart() throws Exception {
		assertTrue(app.getScreenUi().getActionMenu().isFirstItem(submenu.getDisplayMenu()));
		clickMapsRow("Available maps");
		final ExplorerScreen explorer = (ExplorerScreen) app.getScreenUi().findView(ExplorerScreen.class);
		assertTrue(explorer.getExplorerOpt().getPlace() instanceof LayerActions.MapsPlace);
		// Returns the screen to the map before the display rows are clicked.
		app.getScreenUi().reset();

		assertTrue(displayed(map));
		clickMapsRow("Display scale value");
		clickMapsRow("Display scale bar");
		// With both scale options off the overlay is removed; turning the name on brings it back.
		assertFalse(displayed(map));
		clickMapsRow("Display name");
		assertTrue(displayed(map));
		restart();
		assertTrue(displayed(map));
		// After the restart the stored options keep the name on and the scale off.
		assertTrue(submenu.getDisplaySettings().isShowName() && !submenu.getDisplaySettings().isShowScale());
	}

	@Test
	public void aRestartRestoresTheLayersButABlockedBuiltinAndDetailsListTheCache() throws Exception {
		show("T.AQX", null);
		// Hidden before the restart, the builtin layer is still restored along with the test
		// layer.
		show("OSM.AQX", "OSM").setVisible(false);
		restart();
		assertEquals(List.of("Test layer", "OpenStreetMap"), layerNames());
		map.refreshLayers();
		// The first tile request after the refresh is for tile 0,0 at zoom 10.
		assertEquals("/10/0/0.png", server.takeRequest(5, TimeUnit.SECONDS).getPath());
		final File index = new File(maps, "T.idx");
		// Waits up to 500 times 10 ms, about 5 seconds, for the cache index file to appear.
		for (int i = 0; i < 500 && !index.exists(); i++) Thread.sleep(10);

		clickMapsRow("Displayed maps");
		((View) LdksActionsTest.find(app.getScreenUi().getContentView(), TextView.class, "Test layer")).performClick();
		choose(ResourceIds.core_button_details);
		final AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
		final List<String> texts = StartRunner.texts(shadowOf(details).getView());
		assertTrue(texts.toString(), texts.containsAll(List.of("T.AQX", "Online maps")));
		// The details name each cache file followed by " - ", with T.dat on a later line of the
		// same text.
		assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("T.idx - ") && t.contains("\nT.dat - ")));

		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("maps.features.onlinemaps.disable_restore", "BING, OSM").commit();
		restart();
		assertEquals(List.of("Test layer"), layerNames());
	}

	@Test
	public void contextOpacityOpensTheTopLayerAndOutboundMapsAskWhetherToGoThere() throws Exception {
		show("T.AQX", null);
		final MapLayer top = show("U.AQX", null);
		// Press, wait past the tap timeout, then release: a long press, which opens the map's
		// context menu.
		MainScreenTest.touch(map, MotionEvent.ACTION_DOWN, 60, 70);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LayoutConstants.tapTimeout + 10));
		MainScreenTest.touch(map, MotionEvent.ACTION_UP, 60, 70);
		choose(StringUtils.toCode("MLOP"));
		assertEquals("Opacity - Top layer", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// Yes goes to the outline map's point after the dependency, No runs the dependency, Cancel nothing
		final OpacityController opacity = submenu.getOpacity();
		final int[] buttons = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL };
		// The point in resetOpacity is U.AQX's default location, printed as 6.5,45.5.
		final List<String> expected = List.of("[showLayer Top layer 0, setOpacityAt 1024.0, resetOpacity 6.5,45.5]",
				"[showLayer Top layer 0, setOpacityAt 1024.0]", "[]");
		for (int i = 0; i < buttons.length; i++) {
			map.calls.clear();
			// Each pass asks again from a cleared call log and answers with the next button.
			opacity.confirmOutbound(app.getHost(), top.getInfo(), 0, action -> opacity.showLayer(top, 0, action), opacity.applyCurrentOpacity(null));
			idle();
			ShadowAlertDialog.getLatestAlertDialog().getButton(buttons[i]).performClick();
			idle();
			assertEquals(expected.get(i), map.calls.toString());
		}

		// Put on the map with flag 1 (not 2), a map opens its layer dialog over the layer manager
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		opacity.hideLayer(top, 3, null);
		// Flag 3 opens no dialog, so the latest dialog is still the one from before; flag 1 opens
		// the opacity dialog.
		assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
		opacity.hideLayer(top, 1, null);
		assertEquals("Opacity - Top layer", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNotNull(app.getScreenUi().findView(LayerManagerDialog.class));
	}
}

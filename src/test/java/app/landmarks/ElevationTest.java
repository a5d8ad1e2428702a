/*
 * Checks the elevation store that reads height tiles from a temporary folder, the map item that
 * clears downloaded tiles, the colour ramps, the layer colour dialog and the painter bases, all
 * under Robolectric. Before each test, setUp writes two full tiles and a text file and creates the
 * store over that folder. The tests read heights through handles, watch the shared reader by
 * reflection, and drive the colour dialog through the started app.
 */
package app.landmarks;

import static app.landmarks.StartRunner.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Elevations from DEM tiles, clearing downloaded tiles, the colour
 * ramps, the layer colour dialog and the painter bases.
 */
@RunWith(RobolectricTestRunner.class)
public class ElevationTest {

	/**
	 * Samples per tile side: each tile file holds N * N big-endian 16-bit heights, so it is 2 * N
	 * * N bytes long.
	 */
	private static final int N = 1201;

	@Rule
	public final TemporaryFolder tmp = new TemporaryFolder();
	private File dem;
	private DemStoreManager store;

	@Before
	public void setUp() throws Exception {
		// Both services get the Robolectric application before the store or any item is created.
		AppServices.init(RuntimeEnvironment.getApplication());
		AppResources.setAppContext(RuntimeEnvironment.getApplication());
		dem = tmp.newFolder("dem");
		// heights 2 * row + column; row 0 is the north edge, column 0 the west one
		final ByteBuffer tile = ByteBuffer.allocate(N * N * 2);
		// The sample at row 10, column 10 holds -32768, which the test later expects to read back
		// as NaN.
		for (int r = 0; r < N; r++) for (int c = 0; c < N; c++) tile.putShort((short) (r == 10 && c == 10 ? -32768 : 2 * r + c));
		// Following the usual hgt naming, this tile's south-west corner is 45 N, 6 E, so it spans
		// latitudes 45 to 46 and longitudes 6 to 7.
		Files.write(new File(dem, "N45E006.hgt").toPath(), tile.array());
		final ByteBuffer flat = ByteBuffer.allocate(N * N * 2);
		while (flat.hasRemaining()) flat.putShort((short) 7);
		// A tile of constant height 7 under the other extension; by its name it covers 1 S to 0
		// and 72 W to 71 W.
		Files.write(new File(dem, "S01W072.AQE").toPath(), flat.array());
		// A file that is not a tile; the expected stored size equals the two tiles' bytes, so it
		// is not counted.
		Files.write(new File(dem, "notes.txt").toPath(), "x".getBytes(StandardCharsets.UTF_8));
		store = DemStoreManager.create(dem.getPath() + "/");
	}

	/**
	 * Reads the store's private shared reader by reflection, so the test can see when the handles
	 * let it go.
	 */
	private Object sharedInstance() throws Exception {
		final Field f = DemStoreManager.class.getDeclaredField("store");
		f.setAccessible(true);
		return f.get(store);
	}

	@Test
	public void theStoreReadsTilesThroughSharedHandlesAndClearingKeepsTheHgtFiles() throws Exception {
		final DemHandle a = store.requestInstance("a"), b = store.requestInstance("b");
		// Longitude 6.25 lies 300 columns east of 6 and latitude 45.5 lies 600 rows south of 46,
		// so the height is 2 * 600 + 300 = 1500.
		assertEquals(1500, a.getElevation(new GeoPoint(6.25, 45.5)), 1e-3);
		// Half a column further east, the expected 1500.5 lies between columns 300 and 301, so
		// heights are interpolated between samples.
		assertEquals(1500.5, b.getElevation(new GeoPoint(6.25 + 0.5 / 1200, 45.5)), 1e-3);
		assertEquals(7, a.getElevation(new GeoPoint(-71.5, -0.5)), 0);
		// No tile covers 10.5, 10.5, so the result is NaN.
		assertTrue(Float.isNaN(a.getElevation(new GeoPoint(10.5, 10.5))));
		// This point falls on row 10, column 10, the -32768 sample.
		assertTrue(Float.isNaN(a.getElevation(new GeoPoint(6 + 10.0 / 1200, 46 - 10.0 / 1200))));
		final Object shared = sharedInstance();
		// Releasing one of the two handles keeps the shared reader; releasing the last one clears
		// it.
		a.release();
		assertSame(shared, sharedInstance());
		assertEquals(1500, b.getElevation(new GeoPoint(6.25, 45.5)), 1e-3);
		b.release();
		assertNull(sharedInstance());

		// Two tiles of 2 * N * N bytes each; notes.txt adds nothing.
		assertEquals(2L * 2 * N * N, store.getStoredSize());
		final DemMapItem item = new DemMapItem("DEM", "DEM", null, store);
		assertTrue(item.isSelectable());
		// Loading deletes the AQE tile and keeps the hgt one; afterwards the size covers a single
		// tile and the item is no longer selectable.
		item.load();
		assertTrue(new File(dem, "N45E006.hgt").exists());
		assertFalse(new File(dem, "S01W072.AQE").exists());
		assertEquals(SizeUnits.format(2L * N * N), item.getSizeText());
		assertFalse(item.isSelectable());
		new File(dem, "N45E006.hgt").delete();
		new File(dem, "notes.txt").delete();
		// With only a small AQE file left, loading removes the whole dem folder and the size reads
		// None.
		Files.write(new File(dem, "N00E000.AQE").toPath(), new byte[8]);
		item.load();
		assertFalse(dem.exists());
		assertEquals("None", item.getSizeText());
	}

	/**
	 * Starts a fresh session and returns its context; the colour dialog test needs its map view.
	 */
	private AppContext start() throws Exception {
		StartRunner.clearSession();
		StartRunner.launch(null);
		return AppShell.getSession();
	}

	@Test
	public void eachRampGivesItsColoursAtMinMidAndMax() {
		// Each ramp is set to the range 10..12 below and sampled at its minimum, midpoint and
		// maximum.
		final ColorMap solid = new SolidColorMap().setColor(Color.RED), gray = new GrayscaleColorMap(), checker = new CheckerColorMap(),
				hue = new HueColorMap(), rgb = new RgbGradientColorMap(90, ColorPalettes.blueWhiteRedPalette),
				argb = new ArgbGradientColorMap(91, 0, 0, new int[] {0x00000000, 0xFFFF0000});
		final ColorMap[] maps = {solid, gray, checker, hue, rgb, argb};
		// Rows follow the order of maps. Grayscale runs from white at the minimum to black at the
		// maximum, and hue runs from 100 through 230 to red. The ARGB midpoint 0x80800000 puts
		// each channel halfway between 0x00 and 0xFF.
		final int[][] expected = {
				{Color.RED, Color.RED, Color.RED},
				{Color.WHITE, Color.rgb(127, 127, 127), Color.BLACK},
				{Color.WHITE, Color.BLACK, Color.WHITE},
				{Color.HSVToColor(new float[] {100, 1, 1}), Color.HSVToColor(new float[] {230, 1, 1}), Color.RED},
				{Color.BLUE, Color.WHITE, Color.RED},
				{0x00000000, 0x80800000, 0xFFFF0000}};
		assertArrayEquals(new int[] {45, 66, 69, 72, 90, 91}, new int[] {solid.getCode(), gray.getCode(), checker.getCode(), hue.getCode(), rgb.getCode(), argb.getCode()});
		for (int i = 0; i < maps.length; i++) {
			maps[i].setRange(10, 12);
			assertArrayEquals("map " + i, expected[i], new int[] {maps[i].colorAt(10), maps[i].colorAt(11), maps[i].colorAt(12)});
		}
		// A value below the range gives black from the checker ramp.
		assertEquals(Color.BLACK, checker.colorAt(-0.5));
	}

	/** Opens the dialog's tools menu and chooses the entry with the id. */
	private static void tool(View dialog, int id) {
		dialog.findViewById(DrawableIds.app_action_tools_24).performClick();
		idle();
		final ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Entries are matched by id rather than by position, and the click passes that id as
			// the row id.
			if (((MenuItem) list.getAdapter().getItem(i)).getId() == id) list.performItemClick(null, i, id);
		}
		idle();
	}

	@Test
	public void theColourDialogSetsTheLayersFilterInvertsAndResets() throws Exception {
		final AppContext app = start();
		final MapController map = app.getScreenUi().getMapView();
		final File maps = new File(AppServices.storage.getFolder(true), "maps");
		maps.mkdirs();
		final File file = new File(maps, "U.AQX");
		// A minimal map definition with a single source s, which the layer below is built from.
		Files.write(file.toPath(), ("<aqx version=\"12\"><name>U</name><source id=\"s\"><name>Top layer</name>"
				+ "<level z=\"0-19\"><server>http://127.0.0.1:9/{z}/{x}/{y}.png</server></level></source></aqx>").getBytes(StandardCharsets.UTF_8));
		final MapFileLoader loader = new MapFileLoader();
		final MapLayer layer = new MapLayer(map, loader.createMap(loader.load(file, OnlineMapTypes.getBuiltinId("U.AQX")).getLayer("s")), false);
		// Hidden on purpose: opening the colour dialog must make the layer visible again.
		layer.setVisible(false);

		app.getFeatures().get(MapsSubmenu.class).editLayerColor(layer);
		idle();
		assertTrue(layer.isVisibleOnMap());
		final View view = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		final List<SliderView> sliders = new ArrayList<>();
		LdksActionsTest.views(view, SliderView.class, sliders);
		assertEquals(4, sliders.size());
		// The filter already exists once the dialog is open, and this same object then takes the
		// slider changes: 750 on the first slider gives contrast 50, and 100 on the fourth gives
		// hue -80.
		final ColorFilter filter = layer.getOrCreateColorFilter(null);
		assertNotNull(filter);
		sliders.get(0).setCurrentProgress_UIT(750);
		sliders.get(3).setCurrentProgress_UIT(100);
		assertEquals(50, filter.getContrast());
		assertEquals(-80, filter.getHue());
		assertEquals(0, filter.getBrightness());

		// Inverts and then resets through the tools menu; after the reset the layer has no filter
		// at all.
		tool(view, ResourceIds.maps_edit_color_inverted);
		assertTrue(filter.isInverted());
		tool(view, ResourceIds.core_button_reset);
		assertNull(layer.getOrCreateColorFilter(null));
	}

	@Test
	public void painterBasesDrawOnlyWhileVisibleAndInterpolatePastTheLastRow() {
		final int[] drawn = {0};
		// An anonymous painter that only counts drawContent calls, so the visibility check in draw
		// can be observed.
		final ElevationPainterBase painter = new ElevationPainterBase(new ElevationSourceItem("EGM96", "EGM96", null)) {
			@Override
			protected void drawContent(RenderContext ctx, Canvas canvas) {
				drawn[0]++;
			}
		};
		painter.setAlpha(40);
		assertEquals(40, painter.paint.getAlpha());
		// draw runs drawContent while the painter is visible and skips it once visible is false,
		// so the count stays at 1.
		painter.draw(null, null, false);
		painter.visible = false;
		painter.draw(null, null, false);
		assertEquals(1, drawn[0]);

		// draw is emptied so that only interpolateRow is exercised.
		final ElevationInterpolatingPainter rows = new ElevationInterpolatingPainter(null, null, 0, 2, 4, 256, null, null, null) {
			@Override
			public void draw(RenderContext ctx, Canvas canvas, boolean updating) {
			}
		};
		// Four rows of two samples each; interpolateRow gets a row index, traced by the assertions
		// below.
		final int[][] buffer = {{0, 4}, {10, 14}, {20, 24}, {30, 34}};
		// Index 2 returns row 2 unchanged.
		assertArrayEquals(new int[] {20, 24}, rows.interpolateRow(buffer, 2));
		// Index 4 returns row 2 widened to three samples, with 22 midway between 20 and 24.
		assertArrayEquals(new int[] {20, 22, 24}, rows.interpolateRow(buffer, 4));
		// Index 5 averages rows 2 and 3 into 25 and 29, then inserts 27 between them.
		assertArrayEquals(new int[] {25, 27, 29}, rows.interpolateRow(buffer, 5));
	}
}

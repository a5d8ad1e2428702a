/*
 * Robolectric tests with native graphics that launch the full app and check the map's controls
 * through touches, menu rows and pixels read back from a drawn bitmap. setUp stores zoom
 * preferences before any launch, start clears the session and relaunches, and draw lays out the
 * window and drains the main looper so posted work has run before an assertion. The listener
 * helper finds registered overlays and sliders on an event key by their type, which is how the
 * tests reach objects the app creates itself. Map files are written to the storage folder's maps
 * directory and read back with MapFileLoader.
 */
package app.landmarks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The map's controls and output in the running app: the zoom sliders, the selected place's label,
 * the storage coverage and printing the map.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapControlsTest {

	/**
	 * Kept so a test can destroy the activity and start again to check what survives a restart.
	 */
	private ActivityController<MainActivity> controller;
	private AppContext app;
	private MapController map;

	@Before
	public void setUp() {
		// Written before each test's launch so the app reads them when it starts; commit makes
		// them visible at once.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("Canvas_Zoom_Ctrl", "3").putBoolean("Canvas_Lock_Zoom", true).commit();
	}

	private void start() throws Exception {
		StartRunner.clearSession();
		// Each start clears the session first, so a second start within one test builds a fresh
		// app.
		controller = StartRunner.launch(null);
		draw();
		app = AppShell.getSession();
		map = app.getScreenUi().getMapView();
	}

	private void draw() {
		StartRunner.draw(controller.get().getWindow().getDecorView());
		// Draining the main looper runs the work that drawing or taps posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private <T> T listener(EventKey key, Class<T> type) {
		// Returns the first listener of the given type on the key, or null when none is
		// registered.
		return type.cast(Arrays.stream(key.getListeners()).filter(type::isInstance).findFirst().orElse(null));
	}

	/** The popup text (of the button given, else of the action bar's tools button), its row clicked if asked. */
	private View row(MenuButton button, String text, boolean click) {
		final ActionMenu bar = app.getScreenUi().getActionMenu();
		// Closing first matters because a click on an open submenu's button closes it; starting
		// from closed makes the click open it.
		bar.closeSubmenu();
		if (button != null) {
			bar.onItemClicked(button);
		} else {
			// The same point as MainScreenTest's button tap, the middle of the bar's second slot.
			MainScreenTest.tap(app.getScreenUi().getContentView(), ActionMenu.marginX + ActionMenu.slotSize * 3 / 2,
					app.getScreenUi().getContentView().getHeight() - ActionMenu.menuHeight / 2);
		}
		draw();
		// Returns the label rather than the row, so callers can check the label's own enabled
		// state.
		final View found = LdksActionsTest.find(app.getScreenUi().getContentView(), TextView.class, text);
		View row = found;
		while (click && !(row instanceof MenuItemView2 || row instanceof CheckboxItemView)) row = (View) row.getParent();
		if (click) row.performClick();
		draw();
		return found;
	}

	@Test
	public void theSliderZoomsOutAsItIsDraggedDownAndSnapsOnRelease() throws Exception {
		start();
		// A quarter of a slider width in from the right edge, inside the slider's strip.
		final float x = map.getWidth() - SliderDimens.width / 4;
		final float bottom = map.getHeight() - SliderDimens.bottomMargin;
		// The middle of the slider's track. The track is 250 scaled pixels long, capped at the
		// space above the bottom margin; with a bottom of 700 and a scale of 1, y is 700 - 250 / 2
		// = 575.
		float y = bottom - Math.min(bottom, DisplayScale.toScaled(250)) / 2;
		MainScreenTest.touch(map, MotionEvent.ACTION_DOWN, x, y);
		final List<Double> zooms = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			// Each move goes 12 pixels further down and the zoom is sampled after each one, so the
			// list must fall strictly.
			MainScreenTest.touch(map, MotionEvent.ACTION_MOVE, x, y += 12);
			zooms.add(map.getZoom());
		}
		assertTrue(zooms.toString(), zooms.get(0) < 10 && zooms.get(1) < zooms.get(0) && zooms.get(2) < zooms.get(1));
		MainScreenTest.touch(map, MotionEvent.ACTION_UP, x, y);
		// map.calls logs the map's calls; the release ends the slider with a finish call in
		// zoom-out mode.
		assertEquals("finish " + SliderMode.ZOOM_OUT, map.calls.get(map.calls.size() - 1));
		// The release snaps to the whole zoom below the last fractional value, so 9.4 becomes 9.
		assertEquals(Math.floor(zooms.get(2)), map.getZoom(), 0);

		// the compact slider: a drag starts on its thumb only (at the bottom at the lowest zoom)
		listener(map.getEvents().drawEvent, MapZoomSlider.class).unregister();
		new CompactZoomSlider(controller.get(), map, app.getScreenUi().getInputHub()).register();
		// At zoom 0 the compact slider's thumb sits at the bottom of the track.
		map.setZoom(0, true);
		draw();
		final float fillBottom = bottom - SliderDimens.inset;
		// The compact track is 225 scaled pixels long, clipped at the top of the view, with the
		// inset taken off both ends.
		final float fillTop = Math.max(0, bottom - DisplayScale.toScaled(225)) + SliderDimens.inset;
		// A press near the top of the fill, away from the thumb, starts no drag and the zoom stays
		// 0. A press half a thumb above the fill's bottom hits the thumb, and the 40-pixel move up
		// raises the zoom.
		assertEquals(0, drag(x, fillTop + 2), 0);
		assertTrue(drag(x, fillBottom - SliderDimens.thumbSize / 2) > 0);
	}

	/** The zoom after a press at x, y and a move 40 pixels up. */
	private double drag(float x, float y) {
		MainScreenTest.touch(map, MotionEvent.ACTION_DOWN, x, y);
		MainScreenTest.touch(map, MotionEvent.ACTION_MOVE, x, y - 40);
		// Read before the release so the snap on release does not change the value.
		final double zoom = map.getZoom();
		MainScreenTest.touch(map, MotionEvent.ACTION_UP, x, y - 40);
		return zoom;
	}

	@Test
	public void zoomModesFollowTheScreenSize() {
		// setQualifiers changes the smallest screen width, and the list of zoom modes and their
		// limits follow it.
		RuntimeEnvironment.setQualifiers("sw200dp");
		assertArrayEquals(new int[] { ZoomModes.MODE_200, ZoomModes.MODE_150, ZoomModes.MODE_100, ZoomModes.MODE_075 },
				ZoomModes.getZoomLevels(RuntimeEnvironment.getApplication()));
		assertTrue(ZoomModes.isZoomLevelValid(RuntimeEnvironment.getApplication(), ZoomModes.MODE_075));
		RuntimeEnvironment.setQualifiers("sw360dp");
		assertEquals(ZoomModes.MODE_150, ZoomModes.getMaxZoomLevel(RuntimeEnvironment.getApplication()));
		assertFalse(ZoomModes.isZoomLevelValid(RuntimeEnvironment.getApplication(), ZoomModes.MODE_075));
		assertFalse(ZoomModes.isZoomLevelValid(RuntimeEnvironment.getApplication(), ZoomModes.MODE_600));
		RuntimeEnvironment.setQualifiers("sw700dp");
		assertEquals(ZoomModes.MODE_300, ZoomModes.getMaxZoomLevel(RuntimeEnvironment.getApplication()));
		assertTrue(ZoomModes.isZoomLevelValid(RuntimeEnvironment.getApplication(), ZoomModes.MODE_800));
		// The scale for a mode is read without a context.
		assertEquals(8.0f, ZoomModes.getScaleForMode(ZoomModes.MODE_800), 0);
	}

	/** A place with a name. */
	static class Peak extends MapLocation implements Named {
		Peak(double lon, double lat) {
			super(lon, lat);
		}

		@Override
		public String getName() {
			return "Summit";
		}
	}

	@Test
	public void theLabelOfTheSelectedPlaceHasAHeightOnlyWithATitle() throws Exception {
		start();
		final MapLabelOverlay label = listener(map.getEvents().selectionChanged, MapLabelOverlay.class);
		final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));
		final Peak peak = new Peak(6.86, 45.83);
		peak.setAltitude(4808);
		map.setSelectedLocation(peak);
		// drawLabel returns the height of the label it drew: positive for a named place, 0 for a
		// place without a name and 0 when nothing is selected.
		assertTrue(label.drawLabel(canvas, new RectF(0, 0, 480, 320)) > 0);
		final Bitmap shown = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
		map.draw(new Canvas(shown));
		// A full draw with the selection leaves the corner pixel different from the plain
		// background.
		assertNotEquals(MapController.BACKGROUND, shown.getPixel(10, 10));
		map.setSelectedLocation(new MapLocation(6.86, 45.83));
		assertEquals(0, label.drawLabel(canvas, new RectF(0, 0, 480, 320)), 0);
		map.setSelectedLocation(null);
		assertEquals(0, label.drawLabel(canvas, new RectF(0, 0, 480, 320)), 0);
	}

	@Test
	public void storageCoverageShowsForACachedLayerTintsItsStoredTilesAndSurvivesARestart() throws Exception {
		start();
		final MapsSubmenu submenu = app.getFeatures().get(MapsSubmenu.class);
		final String title = "Show storage coverage";
		// The row stays disabled while no shown layer has a cache.
		assertFalse(row(submenu.getDisplayMenu(), title, false).isEnabled());
		final MapConfig config = writeMap("T.AQX", "<aqx version=\"12\"><name>T</name><source id=\"s\"><name>Test layer</name>"
				+ "<level z=\"0-19\"><server>http://127.0.0.1:9/{z}/{x}/{y}.png</server></level></source></aqx>");
		final OnlineMap online = new MapFileLoader().createMap(config.getLayer("s"));
		online.initialize();
		// Writes one 8 by 8 PNG as tile 0,0 at zoom 0 into the layer's cache, then disposes of the
		// cacher.
		final OnlineMapCacher cache = new OnlineMapCacher(config);
		final ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		assertTrue(cache.writeTile(0, 0, 0, png.toByteArray()));
		cache.dispose();
		// At zoom 0 the stored tile is the whole world, so the coverage tint covers exactly that
		// one tile.
		map.setZoom(0, true);
		map.showLayer(new MapLayer(map, online, false), 0, null);

		assertTrue(row(submenu.getDisplayMenu(), title, true).isEnabled());
		// Clicking the row turns coverage on and stores the setting, which is what brings it back
		// after the restart.
		assertTrue(app.getSettings().getPreferences().getBoolean("Maps_Disp_Cov", false));
		// the world's one tile at zoom 0 has its top left corner at the view's centre
		final Bitmap shown = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
		map.draw(new Canvas(shown));
		// Ten pixels right and down from the centre fall inside the tinted tile; ten pixels left
		// and up fall outside it and show the background.
		assertNotEquals(MapController.BACKGROUND, shown.getPixel(map.getWidth() / 2 + 10, map.getHeight() / 2 + 10));
		assertEquals(MapController.BACKGROUND, shown.getPixel(map.getWidth() / 2 - 10, map.getHeight() / 2 - 10));

		// A full teardown before start; the coverage overlay has to come back from the stored
		// preference.
		controller.pause().stop().destroy();
		start();
		assertNotNull(listener(map.getEvents().drawEvent, CoverageOverlay.class));
	}

	private MapConfig writeMap(String name, String text) throws Exception {
		final File maps = new File(AppServices.storage.getFolder(true), "maps");
		maps.mkdirs();
		// With null text no file is written, and the load gets only the name and the builtin id
		// that getBuiltinId gives for it.
		if (text != null) Files.write(new File(maps, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
		return new MapFileLoader().load(new File(maps, name), OnlineMapTypes.getBuiltinId(name));
	}

	@Test
	public void printMapWritesAJpegAndConfirmsItOffersTheGridWithoutAScaleAndHonoursTheFlag() throws Exception {
		start();
		final File folder = new File(AppServices.storage.getFolder(true));
		row(null, "Print map", true);
		final AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
		// At the default scale the options dialog offers the degree grid.
		assertTrue(StartRunner.texts(options.getWindow().getDecorView()).contains("WGS84 degrees"));
		options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		draw();
		// Prints are saved in the storage folder with names that start with map and end in .jpg;
		// exactly one exists after the first print.
		final File[] prints = folder.listFiles((dir, name) -> name.startsWith("map") && name.endsWith(".jpg"));
		assertEquals(1, prints.length);
		final byte[] jpeg = Files.readAllBytes(prints[0].toPath());
		// Decoding the file checks that it is a readable image 1024 pixels wide.
		assertEquals(1024, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
		assertTrue(StartRunner.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("Item saved.")));

		// Once a scale of 25000 is set, the print options no longer offer the grid.
		map.getViewState().setScale(25000);
		row(null, "Print map", true);
		assertFalse(StartRunner.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("WGS84 degrees"));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		// under the flag, an unprintable layer is named and nothing prints
		final MapConfig google = writeMap("GOOGLE.AQX", null);
		map.showLayer(new MapLayer(map, new MapFileLoader().createMap(google.getLayer("GOOGLE")), false), 0, null);
		// The flag set is static, so the flag is removed in finally to keep it out of other tests.
		AppSettings.flags.add("Core.GoogleMapsLimitations");
		try {
			row(null, "Print map", true);
			assertTrue(StartRunner.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Google Maps")));
			// There is still only one JPEG, because the blocked print wrote nothing.
			assertEquals(1, folder.listFiles((dir, name) -> name.endsWith(".jpg")).length);
		} finally {
			AppSettings.flags.remove("Core.GoogleMapsLimitations");
		}
	}
}

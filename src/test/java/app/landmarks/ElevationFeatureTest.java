/*
 * Each test writes one DEM tile into the storage folder's dem directory before launching the app,
 * so the elevation manager has data from the start. start() clears the session, relaunches the
 * main activity and refreshes the app, manager and map fields, which lets a test restart midway to
 * check what was saved. The tests drive the feature through the map position, workspace events,
 * dialogs, details and backup contributors. They then check the manager's state, the drawn pixels
 * and the files left on disk.
 */
package app.landmarks;

import static app.landmarks.LdksActionsTest.find;
import static app.landmarks.LdksActionsTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The elevation feature in the running app: DEM at start, workspaces, download from the service,
 * the elevation layers, the density choice and the backup folders.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ElevationFeatureTest {

	private ActivityController<MainActivity> controller;
	private AppContext app;
	private ElevationManager manager;
	private MapController map;
	private File dem;

	/** A 1-degree tile of 2 x 2 heights: 0 in the west, 30000 m in the east. */
	private static byte[] tile() {
		// ByteBuffer writes big-endian shorts, giving rows of 0, 30000 and 0, 30000. Halfway
		// across the tile the height is 15000, the value the tests expect at a tile centre.
		return ByteBuffer.allocate(8).putShort((short) 0).putShort((short) 30000).putShort((short) 0).putShort((short) 30000).array();
	}

	@Before
	public void setUp() throws Exception {
		AppServices.init(RuntimeEnvironment.getApplication());
		dem = new File(AppServices.storage.getFolder(true), "dem");
		dem.mkdirs();
		Files.write(new File(dem, "N45E006.hgt").toPath(), tile());
		start();
	}

	@After
	public void tearDown() {
		controller.pause().stop().destroy();
	}

	private void start() throws Exception {
		StartRunner.clearSession();
		controller = StartRunner.launch(null);
		app = AppShell.getSession();
		manager = app.getFeatures().get(ElevationManager.class);
		map = app.getScreenUi().getMapView();
	}

	@Test
	public void aTileActivatesDemWithTheCentreAltitude() {
		assertTrue(manager.isActive());
		assertTrue(new ElevationHolder(app).hasDem());
		// (6.5, 45.5) is the centre of the tile spanning longitude 6 to 7 and latitude 45 to 46.
		// It lies halfway between the 0 m west edge and the 30000 m east edge, checked to within 1
		// m.
		map.setPosition(new GeoPoint(6.5, 45.5));
		assertEquals(15000, map.getCenter().getAltitude(), 1);
	}

	@Test
	public void aSwitchMovesTheKeysAndADeleteClearsTheTiles() throws Exception {
		final Workspace first = app.getWorkspaces().getCurrent();
		// The second workspace lives inside the first one's folder. The current resolution of 4
		// and the incoming setting of 1 differ, so the switch below shows which way each value
		// moves.
		final Workspace second = new Workspace("b", "B", new StorageFolder(new File(first.getFolder(), "b")));
		manager.setVisualResolution(4);
		second.getSettings().putInt("Dem_Vis_Res", 1);
		// The switch must write 4 into the outgoing workspace's settings and load 1 from the
		// incoming one, and the saved app state then carries 1.
		app.getWorkspaces().getEvents().switched.fire(first, first.getSettings(), new ProgressRunner(app.getHost(), "", "test"), null, second, second.getSettings());
		assertEquals(4, first.getSettings().getInt("Dem_Vis_Res", -1));
		assertEquals(1, manager.getVisualResolution());
		app.getState().save();
		assertEquals(1, app.getState().getAttributes().getInt("Dem_Vis_Res", -1));

		// A tile stored in the second workspace's DEM path must be removed when that workspace is
		// being deleted.
		final File stored = new File(ElevationManager.getDemPath(second), "N01E001.AQE");
		stored.getParentFile().mkdirs();
		Files.write(stored.toPath(), tile());
		app.getWorkspaces().getEvents().workspaceDeleting.fire(second);
		assertFalse(stored.exists());
	}

	@Test
	public void aMissingTileComesFromTheService() throws Exception {
		// A temporary folder served by a stub server holds tile N46E007. With the elevations
		// server preference pointing at it, centring the map on that tile must make the manager
		// fetch it and store it as N46E007.AQE in the dem folder.
		final File served = Files.createTempDirectory("dem").toFile();
		Files.write(new File(served, "N46E007.hgt").toPath(), tile());
		final StubFileServer server = new StubFileServer(served);
		try {
			PreferenceManager.getDefaultSharedPreferences(app.getContext()).edit().putString("elevations.server", server.getUrl()).commit();
			map.setPosition(new GeoPoint(7.5, 46.5));
			final File stored = new File(dem, "N46E007.AQE");
			// Waits up to 100 rounds of 50 ms for the stored file, then a little longer, and idles
			// the main looper before reading the altitude.
			for (int i = 0; i < 100 && !stored.exists(); i++) Thread.sleep(50);
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(15000, map.getCenter().getAltitude(), 1);
		} finally {
			server.stop();
		}
	}

	/** The pixels of the map that differ from its background. */
	private int drawn() {
		// Samples every fourth pixel in each direction, so the count covers about a sixteenth of
		// the differing pixels; any non-zero count means the layer drew something.
		final Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
		map.drawMap(new Canvas(bitmap));
		int count = 0;
		for (int y = 0; y < bitmap.getHeight(); y += 4) {
			for (int x = 0; x < bitmap.getWidth(); x += 4) {
				if (bitmap.getPixel(x, y) != MapController.BACKGROUND) count++;
			}
		}
		return count;
	}

	@Test
	public void eachLayerDrawsAndOneIsSavedAndRestored() throws Exception {
		// Two grid files of 2 x 2 values sit beside the tile before the item lists are read.
		// Together, the DEM maps and the cached maps list must come to eleven items.
		Files.write(new File(dem, "EGM96.grd").toPath(), "2 2\n40 50\n60 70\n".getBytes());
		Files.write(new File(dem, "NADCON.grd").toPath(), "2 2\n40 50\n60 70\n".getBytes());
		final ArrayList<ElevationMapItem> items = new ArrayList<>(manager.getDemMaps());
		// Log.DEBUG is switched on only while the cached list is read and is switched off in
		// finally, so a failing call does not leave it on.
		Log.DEBUG = true;
		try {
			items.addAll(manager.getCachedMapsList());
		} finally {
			Log.DEBUG = false;
		}
		assertEquals(11, items.size());
		for (ElevationMapItem item : items) {
			// The CNOFFSET item is drawn at 116.4 E, 39.9 N, away from the tile; every other item
			// is drawn at the tile centre.
			map.setPosition("CNOFFSET".equals(item.getName()) ? new GeoPoint(116.4, 39.9) : new GeoPoint(6.5, 45.5));
			manager.showMapItem(item, 0);
			assertTrue(item.getName(), drawn() > 0);
		}
		// Item 2 is shown last and saved. After the restart the current painter must be
		// DEM_TERRAIN, so that item has to be the terrain one.
		manager.showMapItem(items.get(2), 0);
		app.getState().save();
		controller.pause().stop().destroy();
		start();
		assertEquals("DEM_TERRAIN", manager.getPainters().getCurrentItem().getName());
	}

	/** The maps page's "Elevation" row, tapped: the page of the elevation maps. */
	private ExplorerPage elevationMaps() {
		// Opens the maps page and then taps its "Elevation" row; idling after each step lets the
		// explorer screen and the tapped page appear.
		app.getFeatures().get(MapsSubmenu.class).getLayerActions().openMapSelection();
		shadowOf(Looper.getMainLooper()).idle();
		final ExplorerPage page = ((ExplorerScreen) app.getScreenUi().findView(ExplorerScreen.class)).getExplorerOpt();
		find(page.getView(), TextView.class, "Elevation").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return page;
	}

	@Test
	public void theMapsPageLeadsToTheElevationMaps() {
		final ExplorerPage page = elevationMaps();
		assertTrue(page.getPlace() instanceof DemData);
		views(page.getView(), TextView.class, new ArrayList<TextView>()).stream()
				.filter(t -> t.getText().toString().startsWith("Terrain")).findFirst().get().performClick();
		assertEquals("DEM_TERRAIN", manager.getPainters().getCurrentItem().getName());
	}

	@Test
	public void theDemMapsStoredDataIsClearedFromItsDetails() throws Exception {
		// An .AQE file is what the download writes. Clearing from the details must delete it and
		// leave the .hgt tile written in setUp.
		final File stored = new File(dem, "N46E006.AQE");
		Files.write(stored.toPath(), tile());
		views(elevationMaps().getView(), TextView.class, new ArrayList<TextView>()).stream()
				.filter(t -> t.getText().toString().startsWith("Elevation data coverage")).findFirst().get().performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The long press opens a dialog. Its neutral button, then the positive button of the
		// dialog that follows, lead to the deletion checked below.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(stored.exists());
		assertTrue(new File(dem, "N45E006.hgt").exists());
	}

	@Test
	public void aDensityPickSetsTheDensity() {
		final DemMapItem item = (DemMapItem) manager.getDemMaps().get(0);
		manager.showMapItem(item, 0);
		final DetailsBuilder details = new DetailsBuilder(app.getContext(), item.getLabel()).setItem(item);
		// Dispatching on the maps submenu's details key fills the builder's container, where the
		// density spinner is then found at position 2.
		EventRegistry.dispatch(app.getFeatures().get(MapsSubmenu.class).getEventBus().detailsKey, details);
		final Spinner spinner = find(details.getContainer(), Spinner.class, null);
		assertEquals(2, spinner.getSelectedItemPosition());
		final List<String> reset = new ArrayList<>();
		manager.getPainters().addListener(new PainterObserver() {
			@Override
			public void onPainterReset(PainterRegistry painters) {
				reset.add("reset");
			}

			@Override
			public void onPainterVisibility(PainterRegistry painters, boolean isVisible) {
			}
		});
		// Picking position 0 must set the visual resolution to 4 and reset the painters exactly
		// once.
		spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 0, 0);
		assertEquals(4, manager.getVisualResolution());
		assertEquals(1, reset.size());
	}

	@Test
	public void theBackupTreeHasBothDemFolders() {
		final ItemTree tree = ItemTree.create();
		final Workspace second = new Workspace("b", "B", new StorageFolder(new File(dem, "b")));
		// Only contributors that are ElevationLayerFactory instances are asked. Each adds its
		// app-wide entries and then those of the second workspace under "ws".
		for (Object contributor : app.getFactories().getContributors()) {
			if (contributor instanceof ElevationLayerFactory) {
				((BackupContributor) contributor).contribute(tree);
				((BackupContributor) contributor).contributeWorkspace(tree, second, "ws");
			}
		}
		final List<String> paths = new ArrayList<>();
		for (BackupEntry entry : tree.getEntries()) paths.add(entry.getSummary().getPath());
		assertTrue(paths.toString(), paths.contains(AppServices.storage.getFolder(false) + "dem/"));
		assertTrue(paths.toString(), paths.contains(ElevationManager.getDemPath(second)));
	}

	@Test
	public void theImportPickIsStored() throws Exception {
		// a long press on a folder's Import asks for the options, the elevation choice among them
		final File trips = new File(dem.getParentFile(), "trips");
		trips.mkdirs();
		Files.write(new File(trips, "a.geojson").toPath(), "{\"type\":\"FeatureCollection\",\"features\":[]}".getBytes());
		app.getExplorerModule().openExplorer(app.getHost(), app.getExplorerModule().getFolderManager().newPlace(new StorageFolder(trips)));
		// Waits up to 100 rounds of 10 ms, idling each time, for the row labelled "Import:
		// a.geojson" to appear.
		for (int i = 0; i < 100 && find(controller.get().getWindow().getDecorView(), TextView.class, "Import: a.geojson") == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The row's second child holds the import control. Its long press opens the options
		// dialog, whose spinner lists "GPS/GNSS (WGS84)" at position 2.
		final ViewGroup row = (ViewGroup) find(controller.get().getWindow().getDecorView(), TextView.class, "Import: a.geojson").getParent();
		((ViewGroup) row.getChildAt(1)).getChildAt(0).performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("GPS/GNSS (WGS84)", ((MenuItem) find(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), Spinner.class, null).getAdapter().getItem(2)).getTitle().toString());

		final ImportOptions options = ImportOptions.defaults();
		// The same dialog built directly on default options shows that choosing position 2 writes
		// ELEVATION_GPS into the options object passed in.
		new ElevationImportOptionsDialog(controller.get(), options, "a.geojson", new FolderSource(new StorageFolder(dem)), null, null).show();
		final Spinner choice = find(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), Spinner.class, null);
		assertEquals("GPS/GNSS (WGS84)", ((MenuItem) choice.getAdapter().getItem(2)).getTitle().toString());
		choice.getOnItemSelectedListener().onItemSelected(choice, null, 2, 2);
		assertEquals(ImportOptions.ELEVATION_GPS, options.elevation);
	}
}

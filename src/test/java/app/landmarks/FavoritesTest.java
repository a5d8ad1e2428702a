/*
 * Launches the app under Robolectric with fine location granted and GPS on, then exercises folder
 * bookmarks, saved sets of shown maps, and waypoints added to a track being recorded. Tests
 * restart the app by calling start() again, which destroys the running activity first, so a fresh
 * session reads the persisted files back. Some tests also read or write those files directly to
 * check the current layout, older layouts and a damaged file. Helpers open explorer pages, look up
 * shown texts and pick menu entries from the latest dialog.
 */
package app.landmarks;

import static app.landmarks.LdksActionsTest.find;
import static app.landmarks.LdksActionsTest.views;
import static app.landmarks.StartRunner.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.widget.EditText;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Folder bookmarks, favorite map sets and waypoints on the recorded track, in the started app. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

	/**
	 * Null when no activity is running; start() destroys a non-null one before launching.
	 */
	private org.robolectric.android.controller.ActivityController<MainActivity> controller;
	private MainActivity activity;
	private AppContext app;

	@Before
	public void start() throws Exception {
		// Lets a test call start() as a restart; tests that destroy the activity themselves set
		// controller to null so it is not destroyed twice.
		if (controller != null) controller.pause().stop().destroy();
		StartRunner.clearSession();
		// The permission and an enabled GPS provider are set up before launch, so the recorder can
		// receive the simulated location.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		controller = StartRunner.launch(null);
		activity = controller.get();
		app = AppShell.getSession();
	}

	private ExplorerPage open(File folder) throws Exception {
		final ExplorerModule explorer = app.getExplorerModule();
		final ExplorerPage page = explorer.openExplorer(app.getHost(), explorer.getFolderManager().newPlace(new StorageFolder(folder)));
		settle();
		return page;
	}

	/** The shown text view with the text, searched from the view (the screen when null). */
	private View shown(View view, String text) {
		// Matches the whole text, unlike a contains search, and returns the first shown match or
		// null.
		for (TextView found : views(view == null ? activity.getWindow().getDecorView() : view, TextView.class, new ArrayList<TextView>())) {
			if (found.isShown() && found.getText().toString().equals(text)) return found;
		}
		return null;
	}

	/** Chooses the item of the latest menu dialog. */
	private void choose(String item) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		final ListView list = find(shadowOf(dialog).getView(), ListView.class, null);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Compares each entry's string form with the item and clicks every match.
			if (String.valueOf(list.getAdapter().getItem(i)).equals(item)) list.performItemClick(null, i, i);
		}
		settle();
	}

	@Test
	public void aBookmarkedFolderIsListedByANewExplorerOpensAndIsDeletedAfterConfirmation() throws Exception {
		final File root = new File(AppServices.storage.getFolder(true));
		final File trips = new File(root, "maps/trips");
		trips.mkdirs();
		// Opens maps, so trips is its first and only row.
		final ExplorerPage page = open(trips.getParentFile());
		assertTrue(page.getAdapter().showItemMenu(0));
		choose("Bookmark");
		// The bookmark file is named after the current workspace; after one bookmark, its first
		// two ints are both 1.
		final File file = new File(root, "ws-favorite-folders-" + app.getWorkspaces().getCurrent().getName());
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			assertEquals(1, in.readInt());
			assertEquals(1, in.readInt());
		}

		// The restart makes the bookmark come back from disk.
		start();
		final ExplorerPage again = open(root);
		assertNotNull(shown(null, "Bookmarks"));
		View row = shown(null, "trips");
		((View) row.getParent().getParent()).performClick();
		settle();
		assertEquals(new StorageFolder(trips), again.getPlace().get(StorageFolder.class));

		trips.delete();
		// Two levels up from trips is the storage root, where the bookmarks are listed again.
		again.navigate(again.getPlace().getParent().getParent());
		settle();
		((View) shown(null, "trips").getParent().getParent()).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Opening the bookmark of a deleted folder shows this message in a dialog instead of
		// navigating.
		assertNotNull(shown(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), "The file doesn't exist"));

		((View) shown(null, "trips").getParent().getParent()).performLongClick();
		// A long click opens the bookmark's menu; Delete waits for confirmation, so the file still
		// exists until the positive button is pressed.
		choose("Delete");
		assertTrue(file.exists());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertFalse(file.exists());
	}

	/** The waypoint menu of the tracker's panel: chooses the item. */
	private void waypointMenu(String item) throws Exception {
		// The tracker panel's Waypoint button opens the menu, whose first entry has the same text.
		shown(null, "Waypoint").performClick();
		choose(item);
	}

	@Test
	public void waypointsJoinTheRecordedTrackAtOnceWithHeadingThroughTheDialogAndWithAPicture() throws Exception {
		final TrackRecorder recorder = app.getFeatures().get(TrackerController.class).getRecorder();
		// Recording starts before the location arrives, so the location joins the track.
		recorder.start(app.getHost(), true);
		settle();
		final Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLongitude(11.5);
		location.setLatitude(48.1);
		location.setAccuracy(5);
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		// A location at 48.1 N, 11.5 E with 5 m accuracy and current wall and elapsed times.
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		settle();
		final List<CacheEntry> waypoints = recorder.getWaypoints();

		waypointMenu("Waypoint");
		assertEquals(1, waypoints.size());
		// No heading is stored yet, because no rotation sensor exists at this point.
		assertFalse(waypoints.get(0).getLabel().has("heading"));
		assertEquals(11.5, waypoints.get(0).position().lon, 1e-9);
		final SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// The values (0, 0, sin 45°, cos 45°) describe a 90 degree turn about the z axis, and the
		// heading stored from it is 270 within one degree.
		final Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
		shadowOf(sensors).addSensor(rotation);
		// Asked before the event is sent, because sendSensorEventToListeners only reaches
		// listeners that are already registered.
		Compass.getAzimuth(app);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotation, new float[] { 0, 0, 0.7071f, 0.7071f }).build());
		waypointMenu("Waypoint");
		assertEquals(270f, Float.parseFloat(waypoints.get(1).getLabel().getValue("heading")), 1f);

		waypointMenu("Edit details");
		find(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), EditText.class, null).setText("Hut");
		// The negative button cancels, so no waypoint is added.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		assertEquals(2, waypoints.size());
		waypointMenu("Edit details");
		find(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), EditText.class, null).setText("Hut");
		// Confirming adds a third waypoint, labelled Hut.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("Hut", waypoints.get(2).getLabel().getText());

		final Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		final ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new android.content.pm.ActivityInfo();
		camera.activityInfo.packageName = "camera";
		camera.activityInfo.name = "Camera";
		// A camera activity is registered so the capture intent resolves.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(capture, camera);
		waypointMenu("Picture");
		final Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
		// The capture file is the last segment of the EXTRA_OUTPUT URI, inside the pictures
		// folder; the test writes bytes there in place of a camera.
		final File picture = new File(AppServices.storage.getFolder("pictures", false).getPath(),
				((Uri) started.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
		Files.write(picture.toPath(), new byte[] { 1, 2, 3 });
		shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
		settle();
		// The fourth waypoint stores the picture's absolute path.
		assertEquals(picture.getAbsolutePath(), waypoints.get(3).getLabel().getValue("picture"));
	}

	@Test
	public void theMapsPageMapMenuMakesASetOfThatMap() throws Exception {
		app.getFeatures().get(MapsSubmenu.class).getLayerActions().openMapSelection();
		settle();
		final BaseItemAdapter list = ((ExplorerScreen) app.getScreenUi().findView(ExplorerScreen.class)).getExplorerOpt().getAdapter();
		// Opens the row menu of the OpenStreetMap entry.
		for (int i = 0; i < list.getCount(); i++) if ("OpenStreetMap".equals(String.valueOf(list.getItemName(i)))) list.showItemMenu(i);
		choose("Save as");
		// Settles up to 300 times until the name dialog with its text field appears.
		for (int i = 0; i < 300 && find(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), EditText.class, null) == null; i++) settle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		final Attributes set = app.getFeatures().get(FavoritesController.class).sets.get(0).getAttributes();
		assertEquals("OpenStreetMap", set.getValue("name"));
		// The count is 1 for this one-map set and 2 for the two-map set in the next test.
		assertEquals("1", set.getValue("Map_Painter_Nb"));
	}

	private MapLayer show(File maps, String file) {
		// Loads the map file, takes its source s, and shows that layer at index 0.
		final MapFileLoader loader = new MapFileLoader();
		final MapLayer layer = new MapLayer(app.getScreenUi().getMapView(),
				loader.createMap(loader.load(new File(maps, file), OnlineMapTypes.getBuiltinId(file)).getLayer("s")), false);
		app.getScreenUi().getMapView().showLayer(layer, 0, null);
		return layer;
	}

	private String shownMaps() throws Exception {
		settle();
		final StringBuilder names = new StringBuilder();
		// Lists the shown layer names in map-view order, each followed by a semicolon.
		for (MapLayer layer : app.getScreenUi().getMapView().getLayers()) names.append(layer.getName()).append(';');
		return names.toString();
	}

	@Test
	public void theShownMapsSavedAsASetAreWrittenRestoredToggledAndOldOrBrokenFilesRead() throws Exception {
		final File maps = new File(AppServices.storage.getFolder(true), "maps");
		maps.mkdirs();
		for (String name : new String[] { "T", "V" }) {
			// Two single-source map files, T and V, whose layers are named T layer and V layer.
			Files.write(new File(maps, name + ".AQX").toPath(), ("<aqx version=\"12\"><name>" + name + "</name><source id=\"s\"><name>"
					+ name + " layer</name><level z=\"0-19\"><server>http://127.0.0.1:9/{z}/{x}/{y}.png</server></level></source></aqx>").getBytes());
		}
		show(maps, "T.AQX");
		show(maps, "V.AQX");
		// saveNewSet opens a name dialog; the typed name becomes the set's name.
		app.getFeatures().get(FavoritesController.class).saveNewSet(null);
		shadowOf(Looper.getMainLooper()).idle();
		find(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), EditText.class, null).setText("Trip");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final File file = new File(AppServices.storage.getFolder(false), "ws-favorite-maps");
		// Settles up to 300 times until the file appears.
		for (int i = 0; i < 300 && !file.exists(); i++) settle();
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			// The current layout begins with 4 and then 1, followed by the set's attributes.
			assertEquals(4, in.readInt());
			assertEquals(1, in.readInt());
			final Attributes set = Attributes.read(in, new Attributes());
			assertEquals("Trip", set.getValue("name"));
			assertEquals("2", set.getValue("Map_Painter_Nb"));
		}

		start();
		// the Maps button's popup lists the saved set under its group header
		app.getScreenUi().getActionMenu().onItemClicked(app.getFeatures().get(MapsSubmenu.class).getDisplayMenu());
		settle();
		assertNotNull(shown(null, "Favorites"));
		assertNotNull(shown(null, "\u2713 Trip"));
		app.getScreenUi().reset();
		FavoritesController favorites = app.getFeatures().get(FavoritesController.class);
		final FavoriteSet trip = favorites.sets.get(0);
		assertTrue(trip.getName().equals("Trip") && trip.isActive());
		assertEquals("T layer;V layer;", shownMaps());
		// displaySet toggles: called on the active set it hides the set's maps, and a second call
		// shows them again.
		favorites.displaySet(trip, -1);
		assertEquals("", shownMaps());
		assertFalse(trip.isActive());
		favorites.displaySet(trip, -1);
		assertEquals("T layer;V layer;", shownMaps());
		assertTrue(trip.isActive());

		controller.pause().stop().destroy();
		// Already destroyed, so start() must not destroy it a second time.
		controller = null;
		try (java.io.DataOutputStream out = new java.io.DataOutputStream(new java.io.FileOutputStream(file))) {
			// Writes the older layout that starts with 2: one set with a name, a flag and one map
			// id.
			out.writeInt(2);
			out.writeInt(1);
			out.writeUTF("Old");
			out.writeBoolean(false);
			out.writeInt(1);
			out.writeUTF("Onl2:T.AQX>s");
		}
		start();
		favorites = app.getFeatures().get(FavoritesController.class);
		assertEquals("Old", favorites.sets.get(0).getName());
		favorites.displaySet(favorites.sets.get(0), -1);
		assertEquals("V layer;", shownMaps());

		controller.pause().stop().destroy();
		controller = null;
		try (java.io.DataOutputStream out = new java.io.DataOutputStream(new java.io.FileOutputStream(file))) {
			// The layout that starts with 3 stores each set as attributes; here the map path
			// points into a folder that does not exist.
			out.writeInt(3);
			out.writeInt(1);
			final Attributes three = new Attributes();
			three.put("name", "Three");
			three.put("Map_Painter_0", "Cust:/old/folder/V.AQX");
			Attributes.write(out, three);
		}
		start();
		// On load, the old folder is replaced by the current storage folder and only the file name
		// is kept.
		assertEquals("Cust:" + AppServices.storage.getFolder(false) + "V.AQX",
				app.getFeatures().get(FavoritesController.class).sets.get(0).getAttributes().getValue("Map_Painter_0"));

		controller.pause().stop().destroy();
		controller = null;
		// Nine bytes: the header ints 4 and 3, followed by too little data to read a set.
		Files.write(file.toPath(), new byte[] { 0, 0, 0, 4, 0, 0, 0, 3, 7 });
		start();
		assertTrue(app.getFeatures().get(FavoritesController.class).sets.isEmpty());
		// The unreadable file leaves no sets, and a file with .broken added to its name exists
		// afterwards.
		assertTrue(new File(file.getPath() + ".broken").exists());
	}
}

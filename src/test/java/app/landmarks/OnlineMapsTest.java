/*
 * Robolectric tests for the online maps manager in the running app, with tiles served by a
 * MockWebServer that answers every request with the same 8x8 PNG. setUp starts the server on
 * loopback, launches the app, and writes two map files into the storage's maps folder: OSM.AQX
 * with a single source L named Local that points at the server, and USGS.AQX, a group named "Two
 * maps" with sources A and B. Tests open the maps page with openMapsPage, click or long-press rows
 * by name, choose menu entries, then check the map's layers, the server's request count, files and
 * toasts, with await polling for results of background work. tearDown shuts the server down.
 */
package app.landmarks;

import static app.landmarks.LdksActionsTest.await;
import static app.landmarks.LdksExplorerTest.choose;
import static app.landmarks.MapsSubmenuTest.clickMapsRow;
import static app.landmarks.MapsSubmenuTest.layerNames;
import static app.landmarks.LdksActionsTest.find;
import static app.landmarks.StartRunner.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The online maps manager in the running app: the maps page shows a map or a group of maps,
 * offline mode, forced update, clearing a map's data, a map file's menu and a workspace's end.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineMapsTest {

	/**
	 * One server per test instance, answering every tile request the same way.
	 */
	private final MockWebServer server = new MockWebServer();
	private AppContext app;
	private MapController map;
	private File maps;

	@Before
	public void setUp() throws Exception {
		// Every request path gets the same PNG body, so any tile URL succeeds.
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				final ByteArrayOutputStream out = new ByteArrayOutputStream();
				Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
				return new MockResponse().setBody(new Buffer().write(out.toByteArray()));
			}
		});
		// Port 0 picks a free port, read through getPort when the Local file is written, so the
		// server starts before that.
		server.start(InetAddress.getByName("127.0.0.1"), 0);
		StartRunner.clearSession();
		StartRunner.launch(null);
		app = AppShell.getSession();
		map = app.getScreenUi().getMapView();
		maps = new File(AppServices.storage.getFolder(true), "maps");
		// Created before the map files are written into it.
		maps.mkdirs();
		// the maps folder's copy of a built-in map file is the one shown
		write("OSM.AQX", "<name>Local</name><source id=\"L\"><name>Local</name>" + level(server.getPort()) + "</source>");
		// Sources A and B point at port 9 on loopback, not at the mock server, so the server's
		// request count comes only from Local.
		write("USGS.AQX", "<name>Two maps</name><source id=\"A\"><name>A</name>" + level(9) + "</source><source id=\"B\"><name>B</name>"
				+ level(9) + "</source>");
	}

	@After
	public void tearDown() throws Exception {
		server.shutdown();
	}

	private static String level(int port) {
		// One level covering zooms 0 to 19, with a tile URL template on the given port.
		return "<level z=\"0-19\"><server>http://127.0.0.1:" + port + "/{z}/{x}/{y}.png</server></level>";
	}

	private void write(String name, String body) throws Exception {
		// Wraps the body in the aqx root element and writes it as UTF-8.
		Files.write(new File(maps, name).toPath(), ("<aqx version=\"12\">" + body + "</aqx>").getBytes(StandardCharsets.UTF_8));
	}

	/** The maps page's list, opened from the Maps button's "Available maps"; also used by GettingMapsTest. */
	static ListView openMapsPage() {
		// Reads the current session, opens the map selection, idles, then returns the first
		// ListView on the explorer page.
		final AppContext app = AppShell.getSession();
		app.getFeatures().get(MapsSubmenu.class).getLayerActions().openMapSelection();
		idle();
		final ExplorerPage page = ((ExplorerScreen) app.getScreenUi().findView(ExplorerScreen.class)).getExplorerOpt();
		return find(page.getView(), ListView.class, null);
	}

	private static int row(ListView list, String name) {
		final BaseItemAdapter adapter = (BaseItemAdapter) list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Compares each row's item name as a string and returns the first match; a missing
			// name fails with that name.
			if (name.equals(adapter.getItemName(i).toString())) return i;
		}
		throw new AssertionError(name);
	}

	/** The map's menu on the maps page (a long press). */
	private static void longPress(ListView list, String name) {
		final int position = row(list, name);
		// Calls the long-click listener directly with a null view and uses the position as the id.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		idle();
	}

	private static byte[] readQuietly(File file) {
		try {
			// A failed read returns an empty array, so the following contains check fails instead
			// of throwing.
			return Files.readAllBytes(file.toPath());
		} catch (java.io.IOException e) {
			return new byte[0];
		}
	}

	@Test
	public void aMapOrAGroupOfTheMapsPageGoesOnTheMap() throws Exception {
		ListView list = openMapsPage();
		// Only asserts that the built-in Bing Maps row is present; the index is not used.
		row(list, "Bing Maps");
		list.performItemClick(null, row(list, "Local"), 0);
		idle();
		assertEquals(List.of("Local"), layerNames());
		assertTrue(map.getLayers().get(0) instanceof OnlineMapLayer);

		// a group shows its sets together, then the page shows its list anew
		map.calls.clear();
		final Object shown = list.getAdapter();
		list.performItemClick(null, row(list, "Two maps"), 0);
		await(() -> map.calls.contains("showLayers A B 0"));
		assertEquals(List.of("Local", "A", "B"), layerNames());
		// The page rebuilds its list, so the adapter is replaced by a new one.
		await(() -> list.getAdapter() != shown);
	}

	@Test
	public void offlineModeKeepsTheNetworkAwayAndItsEndOrTheNetworkReturningRefreshes() throws Exception {
		final ListView list = openMapsPage();
		list.performItemClick(null, row(list, "Local"), 0);
		idle();
		// Listener count before offline mode, since offline mode adds one draw listener and
		// removing it restores the count.
		final int draws = map.getEvents().drawEvent.getListeners().length;

		// "Only use local storage" heads the Maps button's menu: the infobox shows, no tile is fetched
		clickMapsRow("Only use local storage");
		assertTrue(app.getScreenUi().isToolbarShown());
		assertEquals(draws + 1, map.getEvents().drawEvent.getListeners().length);
		map.refreshLayers();
		// No tile request can be awaited, so a fixed pause comes before checking that the count is
		// still zero.
		Thread.sleep(200);
		assertEquals(0, server.getRequestCount());

		// unchecked: the infobox goes, the layers refresh from the network
		clickMapsRow("Only use local storage");
		assertEquals(draws, map.getEvents().drawEvent.getListeners().length);
		await(() -> server.getRequestCount() > 0);

		// the network coming back refreshes the layers that missed tiles
		final int requests = server.getRequestCount();
		// A new zoom leaves the layers missing tiles before the network callbacks report it
		// available.
		map.setZoom(map.getZoom() + 1, true);
		final ConnectivityManager connectivity = (ConnectivityManager) app.getHost().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) callback.onAvailable(null);
		await(() -> server.getRequestCount() > requests);
	}

	@Test
	public void aLayersForceUpdateTogglesAndClearDataDeletesTheMapsCache() throws Exception {
		final ListView list = openMapsPage();
		list.performItemClick(null, row(list, "Local"), 0);
		idle();
		final OnlineMapLayer layer = (OnlineMapLayer) map.getLayers().get(0);
		map.refreshLayers();
		// The cache index file appears once tiles have been fetched and stored.
		final File index = new File(maps, "OSM.idx");
		await(index::exists);

		app.getScreenUi().reset();
		clickMapsRow("Displayed maps");
		// Each pass clicks Local and chooses force update: the first turns it on, the second off.
		for (boolean expected : new boolean[] { true, false }) {
			find(app.getScreenUi().getContentView(), TextView.class, "Local").performClick();
			choose(ResourceIds.maps_online_force_update_data);
			assertEquals(expected, layer.isUpdateEnabled());
		}

		openMapsPage();
		longPress(list, "Local");
		choose(ResourceIds.maps_online_clear_data);
		// Clear data asks for confirmation; the positive button deletes the cache, and the index
		// file goes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> !index.exists());
	}

	@Test
	public void theMapFilesMenuOpensItAsTextAndAWorkspacesEndDeletesItsMaps() throws Exception {
		final ListView list = openMapsPage();
		longPress(list, "Local");
		choose(ResourceIds.core_button_more);
		choose(ResourceIds.core_button_open_with);
		final Intent chooser = shadowOf((android.app.Activity) app.getHost().getContext()).getNextStartedActivity();
		assertNotNull(chooser);
		// The started activity is a chooser wrapping an ACTION_VIEW intent with type text/plain.
		final Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Arrays.asList(Intent.ACTION_VIEW, "text/plain"), Arrays.asList(view.getAction(), view.getType()));

		// Edit: saved and closed, the map file is read again and "Edit: Success" shows
		longPress(list, "Local");
		choose(ResourceIds.core_button_more);
		choose(ResourceIds.core_button_edit);
		final View decor = ((android.app.Activity) app.getHost().getContext()).getWindow().getDecorView();
		// The editor gets the file's text with the name Local replaced by Edited.
		find(decor, EditText.class, null).setText(new String(Files.readAllBytes(new File(maps, "OSM.AQX").toPath()), StandardCharsets.UTF_8)
				.replace("<name>Local</name>", "<name>Edited</name>"));
		find(decor, View.class, "Save").performClick();
		// Save turns disabled once saving has finished, and only then is the file read.
		await(() -> !find(decor, View.class, "Save").isEnabled());
		assertTrue(new String(readQuietly(new File(maps, "OSM.AQX")), StandardCharsets.UTF_8).contains("Edited"));
		find(decor, View.class, "Close").performClick();
		await(() -> ShadowToast.showedToast("Edit: Success"));
		// The map cache now returns the renamed layer L for the file's path.
		assertEquals("Edited", MapFileCache.getMap(new File(maps, "OSM.AQX").getAbsolutePath()).getLayer("L").getName());

		final Workspace workspace = app.getWorkspaces().getCurrent();
		// Firing the workspace-deleting event removes the maps folder.
		EventRegistry.fire(app.getWorkspaces().getEvents().workspaceDeleting, workspace);
		assertFalse(maps.exists());
	}
}

/*
 * Drives the proximity-alert feature through the running app under Robolectric. Each test starts a
 * fresh session with the renderer's permissions granted and the GPS provider on. It then adds
 * alerts from the Tools menu, a landmark's item menu, the explorer or a map area. It checks the
 * alerts file of the current workspace, the notifications posted as location fixes arrive, and
 * what the explorer's Landmarks place shows. While the proximity store's paid flag is unset, the
 * Tools entry opens no dialog and creates no handler. The dialog helper confirm is shared with
 * ExplorerTest.
 */
package app.landmarks;

import static app.landmarks.FollowPathTest.fix;
import static app.landmarks.LdksActionsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.LayerDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProximityAppTest {

	private MainActivity activity;
	private AppContext app;
	private ProximityController controller;
	private ShadowLocationManager gps;
	private ShadowNotificationManager notifications;

	@Before
	public void startTheApp() throws Exception {
		// Clears any earlier session before launch, so each test gets its own AppContext and
		// controller.
		StartRunner.clearSession();
		final Context context = RuntimeEnvironment.getApplication();
		// Grants the permissions that PathRenderer asks for before launch, so preparing the
		// renderer finds them granted instead of requesting them.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PathRenderer.getPermissions());
		gps = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
		// GPS starts enabled; the list test later turns it off to bring up the location hints.
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
		activity = StartRunner.launch(null).get();
		app = AppShell.getSession();
		controller = app.getFeatures().get(ProximityController.class);
	}

	/** OK on the dialog that shows, after the check box (if any) is ticked; also used by ExplorerTest. */
	static void confirm() {
		// Idling first lets a dialog posted to the main looper appear. The box is ticked only
		// while OK is disabled, so a box that is already satisfied is not toggled off. The final
		// idle runs whatever the OK click posts.
		shadowOf(Looper.getMainLooper()).idle();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		final CheckBox box = find(shadowOf(dialog).getView(), CheckBox.class, null);
		if (box != null && !dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled()) box.performClick();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The Tools menu's proximity entry at a map location. */
	private MenuItem toolsEntry() {
		// Firing the primary event lets the route state's menu items fill this group for the point
		// (7, 46). The proximity entry is then found by the code that StringUtils.toCode derives
		// from its four letters.
		final CategoryGroup group = new CategoryGroup(activity, new GeoFix(7, 46));
		app.getScreenUi().getRouteState().getMenuItems().primaryEvent.fire(group);
		return group.findAction(StringUtils.toCode("CRPA")).createItem(activity);
	}

	private File workspaceFile(Workspace workspace) {
		return ProximityHandler.getWorkspaceFile(workspace);
	}

	@Test
	public void toolsMenuAlertGoesOffOnEnteringAndAgainAfterLeaving() {
		// Kept so that the test can show no new dialog opened while the store is unpaid.
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		MenuItem entry = toolsEntry();
		assertTrue(entry.getIcon() instanceof LayerDrawable);
		entry.getAction().onClick_UIT(entry, entry.getId());
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		// A null handler means the unpaid click created no alert.
		assertNull(controller.getHandler());

		app.getProximityStore().paid = true;
		entry = toolsEntry();
		assertFalse(entry.getIcon() instanceof LayerDrawable);
		entry.getAction().onClick_UIT(entry, entry.getId());
		confirm();
		// The saved radius of 100 is the edit dialog's default when no distance has been stored.
		final List<LandmarkGroup> saved = ProximityHandlerFiles.load(workspaceFile(app.getWorkspaces().getCurrent())).getGroups();
		assertEquals(100, ((ProximityItem) saved.get(0).getItems().get(0)).getRadius());

		// The alert is at (7, 46) with a 100 m radius. A fix 0.0005 degrees north is about 56 m
		// away, so it is inside and raises one alert. (7.0005, 46.0004) is about 39 m east and 44
		// m north, roughly 59 m, still inside, so no new alert. 46.002 is about 222 m out, which
		// counts as leaving. 46.0001, about 11 m, is an entry again and posts the second alert.
		fix(7, 46.0005);
		assertEquals(1, alerts().size());
		assertEquals("Proximity alert", shadowOf(alerts().get(0)).getContentTitle());
		fix(7.0005, 46.0004);
		assertEquals(1, alerts().size());
		fix(7, 46.002);
		assertEquals(1, alerts().size());
		fix(7, 46.0001);
		assertEquals(2, alerts().size());
	}

	/** The proximity alerts posted (the location service, on since the start, posts its own). */
	private List<android.app.Notification> alerts() {
		// Only notifications on the "proximity" channel count, so the location service's own
		// notification is left out.
		final List<android.app.Notification> alerts = new ArrayList<>();
		for (android.app.Notification notification : notifications.getAllNotifications()) {
			if ("proximity".equals(notification.getChannelId())) alerts.add(notification);
		}
		return alerts;
	}

	/**
	 * Builds size landmarks named name0, name1 and so on, at longitudes 8, 9 and up along latitude
	 * 47. The source returns its name whatever fallback it is given.
	 */
	private static ProximityGroupSource folder(final String name, int size) {
		final List<CacheEntry> landmarks = new ArrayList<>();
		for (int i = 0; i < size; i++) {
			landmarks.add(new CacheEntry(new MapLocation(8 + i, 47), new Label(name + i)));
		}
		return new ProximityGroupSource() {
			public String getNameOrDefault(String fallback) {
				return name;
			}

			public Iterable<? extends ProximityLandmarkSource> getLandmarks() {
				return landmarks;
			}
		};
	}

	/** The explorer's Landmarks place (the explorer opened on the app's folder, its Landmarks row tapped). */
	private ExplorerPage landmarks() throws Exception {
		return TrackerTest.openRow(app, new File(AppServices.storage.getFolder(true)), "Landmarks");
	}

	/** The names of the rows the page shows, in order. */
	private static List<String> rows(ExplorerPage page) {
		final List<String> names = new ArrayList<>();
		final List<View> rows = new ArrayList<>();
		// Collects the ItemViewHolder views in layout order, so the names come back in the order
		// the page shows them.
		LdksActionsTest.views(page.getView(), ItemViewHolder.class, rows);
		for (View row : rows) names.add(((ItemViewHolder) row).name.getText().toString());
		return names;
	}

	/** The actions that a long press on the page's row lists (or, when page is null, the latest dialog's); choose taps that one. */
	private List<String> actions(ExplorerPage page, String row, String choose) {
		// The row's name TextView sits two levels below the row view that takes the long press.
		// With a null page the latest dialog, already open, is read instead.
		if (page != null) ((View) find(page.getView(), TextView.class, row).getParent().getParent()).performLongClick();
		final android.widget.ListView list = find(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), android.widget.ListView.class, null);
		final List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			titles.add(String.valueOf(((MenuItem) list.getAdapter().getItem(i)).getTitle()));
			// Every title is collected, but only the one equal to choose is tapped. A null choose
			// taps nothing.
			if (titles.get(i).equals(choose)) list.performItemClick(null, i, i);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return titles;
	}

	@Test
	public void aToolsMenuAlertShowsInTheLandmarksPlace() throws Exception {
		app.getProximityStore().paid = true;
		final MenuItem entry = toolsEntry();
		entry.getAction().onClick_UIT(entry, entry.getId());
		confirm();
		final ExplorerPage page = landmarks();
		// The page must show the proximity section's header and not the online landmarks one.
		assertTrue(StartRunner.texts(page.getView()).contains("Proximity alerts"));
		assertFalse(StartRunner.texts(page.getView()).contains("Online landmarks"));
		assertEquals(Arrays.asList("Proximity alert"), rows(page));
		// Back goes up to the folder the place was opened from
		EventRegistry.dispatch(app.getScreenUi().getContentEvents().back);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(page.getPlace().get(StorageFolder.class));
	}

	@Test
	public void itemActionsExplorerAndAreaCreateAListThatTogglesAndDeletes() throws Exception {
		app.getProximityStore().paid = true;
		final FeatureSet features = app.getModules().get(FeatureSet.class);
		final File hut = new File(AppServices.storage.getFolder(true) + "hut.ldk");
		final LandmarkBackup backup = new LandmarkBackup(hut);
		backup.root().add(LandmarkFiles.POINT, new CacheEntry(new MapLocation(7, 46), new Label("Hut")));
		LandmarkFiles.write(backup, hut);
		// With Prox_Target set, the confirmed alert becomes the landmark display's target, as
		// checked below.
		app.getSettings().getPreferences().putBoolean("Prox_Target", true);
		// Opens the hut file's first item menu. Actions with a null page then picks from that
		// dialog.
		TrackerTest.openFile(app, hut).getAdapter().showItemMenu(0);
		actions(null, null, "Proximity alert");
		confirm();
		final ProximityLandmark target = (ProximityLandmark) features.getLandmarkDisplay().getTarget();
		assertEquals("Hut", ((CacheEntry) target.getProximity().getTarget()).getName());

		final MenuModule ui = app.getUi();
		final BaseMenuView explorerActions = new BaseMenuView(activity);
		ui.getExplorerMenu().actionsCreated.fire(explorerActions);
		assertEquals(60100, ((MenuItem) explorerActions.entries.get(0)).getOrder());
		// Queries the explorer menu for the entry with the code derived from "LCPA". Each folder
		// is selected in turn, and clicking the entry adds that folder as an alert group once
		// confirmed.
		final MenuEntryWrapper explorerEntry = (MenuEntryWrapper) EventRegistry.query(ui.getExplorerMenu().menuRequested,
				null, StringUtils.toCode("LCPA"));
		for (ProximityGroupSource folder : Arrays.asList(folder("Trip", 5), folder("Lake", 4))) {
			ui.setSelectedSource(folder);
			((IconMenuItem2) explorerEntry.getItem()).getClickListener().onClick_UIT(null, 0);
			confirm();
		}

		// Adding from an area opens a dialog whose text field gets the name Summit before OK.
		controller.groupActions.addProximityFromArea(app.getHost(), new MapLocation(9, 48));
		shadowOf(Looper.getMainLooper()).idle();
		find(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), EditText.class, null).setText("Summit");
		confirm();

		final ExplorerPage page = landmarks();
		// Hut and Summit come first, followed by the folder rows in the order they were added.
		assertEquals(Arrays.asList("Hut", "Summit", "Trip", "Lake0", "Lake1", "Lake2", "Lake3"), rows(page));
		final String hint = "Turn on high accuracy location for better alerts.";
		assertFalse(StartRunner.texts(page.getView()).contains(hint));
		// With only the network provider on, the page shows the high-accuracy hint. With both
		// providers off it shows "Geolocation not active". Each change needs a reload and an idle
		// to be seen.
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		page.reload();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(StartRunner.texts(page.getView()).contains(hint));
		gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		page.reload();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(StartRunner.texts(page.getView()).contains("Geolocation not active"));

		// Toggles "Enabled" on the Trip row and on Summit. Saved group 0 then has Hut still
		// enabled and Summit disabled, and every item of group 1 is disabled.
		actions(page, "Trip", "Enabled");
		actions(page, "Summit", "Enabled");
		assertTrue(StartRunner.texts(page.getView()).contains("Disabled"));
		final File file = workspaceFile(app.getWorkspaces().getCurrent());
		final List<LandmarkGroup> saved = ProximityHandlerFiles.load(file).getGroups();
		assertEquals("Summit", ((ProximityItem) saved.get(0).getItems().get(1)).getName());
		assertFalse(((ProximityItem) saved.get(0).getItems().get(1)).isEnabled());
		assertTrue(((ProximityItem) saved.get(0).getItems().get(0)).isEnabled());
		for (CacheEntry item : saved.get(1).getItems()) assertFalse(((ProximityItem) item).isEnabled());

		// an alert's actions: the features' own (adding an alert) are not offered for it
		assertEquals(Arrays.asList("Edit", "Enabled", "Delete selected"), actions(page, "Hut", "Delete selected"));
		confirm();
		assertEquals("Summit", ((ProximityItem) ProximityHandlerFiles.load(file).getGroups().get(0).getItems().get(0)).getName());
	}

	/**
	 * Builds a set of alerts count ungrouped alerts at longitudes 0 to alerts-1 on the equator,
	 * each with a 50 m radius and no category.
	 */
	private static ProximityHandlerBuilder set(int alerts) {
		final ProximityHandlerBuilder set = new ProximityHandlerBuilder();
		for (int i = 0; i < alerts; i++) {
			set.addItem(ProximityItem.create(new CacheEntry(new MapLocation(i, 0), new Label()), null, 50));
		}
		return set;
	}

	@Test
	public void eachWorkspaceHasItsSet() throws Exception {
		final Workspace first = app.getWorkspaces().getCurrent();
		final Workspace second = new Workspace("b", "B", new StorageFolder(new File(first.getFolder(), "b")));
		// The two workspaces get sets of different sizes (1 and 2), so the loaded handler shows
		// which file it came from.
		ProximityHandlerFiles.save(workspaceFile(first), set(1));
		ProximityHandlerFiles.save(workspaceFile(second), set(2));
		final ProgressRunner loader = new ProgressRunner(app.getHost(), "", "test");

		// Opening the Landmarks place loads the current workspace's set. The stopped event then
		// drops the handler.
		landmarks();
		assertEquals(1, controller.getHandler().getContent().getGroups().get(0).size());
		activity.getHostEvents().stopped.fire();
		assertNull(controller.getHandler());
		// nothing in this build switches workspaces: the test tells a switch back to the current one, then away from it
		final WorkspaceEvents events = app.getWorkspaces().getEvents();
		// The event takes the workspace switched from first and the workspace switched to after
		// the loader. This call goes back to the first workspace, so its set of one is loaded
		// again.
		events.switched.fire(second, second.getSettings(), loader, null, first, first.getSettings());
		assertEquals(1, controller.getHandler().getContent().getGroups().get(0).size());
		events.switched.fire(first, first.getSettings(), loader, null, second, second.getSettings());
		assertEquals(2, controller.getHandler().getContent().getGroups().get(0).size());
		// Switching away did not write the second workspace's two alerts into the first
		// workspace's file.
		assertEquals(1, ProximityHandlerFiles.load(workspaceFile(first)).getGroups().get(0).size());
	}
}

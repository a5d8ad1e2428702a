/*
 * Checks the online landmarks in the explorer under Robolectric against an LdksServer on a free
 * port: whether a saved session is restored at start, how My landmarks and folder places show the
 * session's database, the folder create menu, drops of waypoints and features, and creating a
 * waypoint from the map menu. setUp points the app at the server and clears the session. Each test
 * then saves a user with savedUser, sets Grants.granted where a session should come back, and only
 * then calls start, so the launch finds the saved state. tearDown stops the server and resets the
 * URL source and the grant flag.
 */
package app.landmarks;

import static app.landmarks.LdksActionsTest.await;
import static app.landmarks.LdksActionsTest.press;
import static app.landmarks.LdksActionsTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The online landmarks in the started app's explorer, against the stand-in server
 * (stubs/ldks): the service at start, browsing "My landmarks", the folder create menu, drops and
 * the offline waypoint creation.
 */
@RunWith(RobolectricTestRunner.class)
public class LdksExplorerTest {

	/**
	 * Built by LdksActionsTest.server(), which writes its URL to the ldks.server preference.
	 */
	private LdksServer server;
	private AppContext app;
	private HostContext host;

	@Before
	public void setUp() throws Exception {
		server = LdksActionsTest.server();
		// Services and resources are set up before any test calls savedUser, which needs the
		// storage folder and raw resources ahead of the launch.
		AppServices.init(RuntimeEnvironment.getApplication());
		AppResources.setAppContext(RuntimeEnvironment.getApplication());
		StartRunner.clearSession();
	}

	@After
	public void tearDown() {
		server.stop();
		CommunityUrls.urls = new UrlSource();
		// Reset so a granted test does not make the next test restore a session.
		Grants.granted = false;
	}

	/**
	 * Launches the app and keeps its session and host; tests call it after savedUser so the state
	 * file already exists.
	 */
	private void start() throws Exception {
		StartRunner.launch(null);
		app = AppShell.getSession();
		host = app.getHost();
	}

	/** A user of the server, signed in once (its account kept in its database), and saved as the app's session; also used by OnlineDetailsTest. */
	static long savedUser(String name) throws Exception {
		// Sends a formatted request with the name, the password secret and an e-mail to create the
		// account on the server, then signs in once through OnlineSession so the account is kept
		// in the database under the storage folder.
		LdksRequester.sendLdks(null, null, AppResources.readRawResource(RawIds.key, 162),
				SyncCommand.formatStrings(2, name, "secret", name + "@x.org"));
		// The id comes from the name through decodeId, the same way the tests compute ids of other
		// users such as dora.
		final long id = LdksUtils.decodeId(name);
		final OnlineSession online = new OnlineSession(AppServices.storage.getFolder(true), id,
				AppResources.readRawResource(RawIds.key, 162), "test");
		online.connectTo(null, "secret", true);
		assertTrue(online.isOnline());
		online.close();
		// Writes Ldks_Id and Ldks_Pwd to the state file that the launch reads.
		final Attributes state = new Attributes();
		state.put("Ldks_Id", id);
		state.put("Ldks_Pwd", "secret");
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(AppServices.storage.getFolder(true), "state")))) {
			Attributes.write(out, state);
		}
		return id;
	}

	/** The app's online landmarks session, null while there is none; also used by the other online tests. */
	static LandmarksSession session(AppContext app) {
		// session is a private field of LandmarksService, so reflection reads it; a missing field
		// fails the test with AssertionError.
		try {
			final Field field = LandmarksService.class.getDeclaredField("session");
			field.setAccessible(true);
			return (LandmarksSession) field.get(app.getServices().get(LandmarksService.class));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Idling the main looper lets the page build its views before assertions.
	 */
	private ExplorerPage open(Place place) {
		final ExplorerPage page = app.getExplorerModule().openExplorer(host, place);
		ShadowLooper.idleMainLooper();
		return page;
	}

	/** Picks the row of that id in the latest list-menu dialog; also used by the other tests. */
	static void choose(int id) {
		// Takes the first ListView in the newest dialog and clicks the row whose MenuItem id
		// matches; when none does, the error lists the dialog's texts to show what was offered.
		final AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		final ListView list = views(menu.getWindow().getDecorView(), ListView.class, new ArrayList<ListView>()).get(0);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((MenuItem) list.getAdapter().getItem(i)).getId() == id) {
				list.performItemClick(null, i, i);
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no item " + id + " in " + StartRunner.texts(menu.getWindow().getDecorView()));
	}

	/** The string of the id; also used by OnlineDetailsTest. */
	static String s(int id) {
		return Resources.getString(id);
	}

	@Test
	public void withoutGrantsNoSessionIsRestoredAndMyLandmarksIsUnavailable() throws Exception {
		// Without Grants.granted the saved state gives no session, so My landmarks still opens but
		// shows the provider as unavailable.
		savedUser("amelia");
		start();
		assertNull(session(app));
		final ExplorerPage page = open(app.getExplorerModule().getFolderManager().newPlace(new StorageFolder(AppServices.storage.getFolder(true))));
		// The folders' root offers the provider's rows; "My landmarks" goes to its place.
		assertTrue(StartRunner.texts(page.getView()).toString().contains(s(ResourceIds.landmarks_ldks_provider_title) + ", " + s(ResourceIds.landmarks_folder_name_my_landmarks)));
		// Finds the My landmarks row by its text and clicks it, which must move the page to a
		// MyLandmarksEntry place.
		final TextView row = views(page.getView(), TextView.class, new ArrayList<TextView>()).stream()
				.filter(v -> s(ResourceIds.landmarks_folder_name_my_landmarks).contentEquals(v.getText())).findFirst().get();
		row.performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(page.getPlace() instanceof MyLandmarksEntry);
		assertTrue(StartRunner.texts(page.getView()).toString().contains(s(ResourceIds.landmarks_ldks_provider_unavailable)));
	}

	@Test
	public void grantsRestoreTheSavedSessionAndSignOutForgetsIt() throws Exception {
		// With grants the saved id comes back connected, and saving the state keeps Ldks_Id as a
		// decimal string; signOut drops the session and the next save removes the id.
		final long id = savedUser("bruno");
		Grants.granted = true;
		start();
		assertNotNull(session(app));
		assertEquals(id, session(app).getSessionId());
		assertTrue(session(app).isConnected());
		app.getState().save();
		assertEquals(Long.toString(id), app.getState().getAttributes().get("Ldks_Id"));

		app.getServices().get(LandmarksService.class).signOut();
		assertNull(session(app));
		app.getState().save();
		assertNull(app.getState().getAttributes().get("Ldks_Id"));
		// Granted but signed out: "My landmarks" offers sign-in and sign-up.
		final ExplorerPage page = open(new MyLandmarksEntry());
		assertFalse(views(page.getView(), SignInSignUpView.class, new ArrayList<SignInSignUpView>()).isEmpty());
	}

	@Test
	public void myLandmarksBrowsesTheDatabaseWithSectionsChildrenUsersAndHeader() throws Exception {
		final long id = savedUser("carla");
		Grants.granted = true;
		start();
		final LandmarksSession session = session(app);
		final WaypointDatabase db = sessionStorage(session);
		// Records go straight into the session's database without the server: a folder named
		// Trips, the waypoint Mill synced into folder 5, and dora as a friend.
		db.saveRecord(new FolderSaveCommand(new TokenReader("5|" + id + "|1|" + id + "|0|0|Trips|c|d|k|0|0")));
		final AccessNode mill = new AccessNode(7, id, new MapLocation(13.4, 52.5), new Label("Mill"));
		mill.setSync(5, id);
		db.saveRecord(new WaypointSaveCommand(mill));
		db.saveRecord(new FriendSaveCommand(id, LdksUtils.decodeId("dora")));

		final ExplorerPage page = open(new MyLandmarksEntry());
		List<String> shown = StartRunner.texts(page.getView());
		assertTrue(shown.toString(), shown.contains(s(ResourceIds.core_explorer_category_folders)));
		assertTrue(shown.toString(), shown.contains(s(ResourceIds.landmarks_ldks_explorer_category_users)));
		assertTrue(shown.toString(), shown.contains(s(ResourceIds.landmarks_ldks_explorer_header_up_to_date)));

		// Offline, the places show what the database holds (no refresh replaces it).
		session.reconnect();
		ShadowLooper.idleMainLooper();
		shown = StartRunner.texts(page.getView());
		assertTrue(shown.toString(), shown.contains(s(ResourceIds.landmarks_ldks_explorer_header_title_offline)));
		// Navigating to the root folder, folder 5 and the friends item shows Trips, Mill and the
		// friends category from the saved rows.
		page.navigate(new FolderItem(session, session.getCache().findFolder(id)));
		assertTrue(StartRunner.texts(page.getView()).contains("Trips"));
		page.navigate(new FolderItem(session, session.getCache().findFolderIn(5, id)));
		assertTrue(StartRunner.texts(page.getView()).contains("Mill"));
		page.navigate(new MyFriendsItem(session));
		assertTrue(StartRunner.texts(page.getView()).contains(s(ResourceIds.landmarks_ldks_explorer_category_friends)));
	}

	@Test
	public void folderCreateMenuQueuesOwnFolderAndHiddenFolderRefusalReopensTheDialog() throws Exception {
		final long id = savedUser("dario");
		final long other = LdksUtils.decodeId("ester");
		Grants.granted = true;
		start();
		final LandmarksSession session = session(app);
		final ExplorerPage page = open(new FolderItem(session, session.getCache().findFolder(id)));
		// startBackup opens the folder's create menu; Plans is checked in the cache right after
		// the press, without waiting for the server.
		page.startBackup();
		choose(FolderActionHandler.CREATE_FOLDER_ACTION);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE, "Plans");
		final List<String> names = new ArrayList<>();
		for (Object f : session.getCache().listChildren(session.getCache().findFolder(id))) names.add(((LocalAccess) f).getLabel());
		assertTrue(names.toString(), names.contains("Plans"));

		// Another user's folder: a hidden folder asked from the server, refused while the e-mail is not verified.
		page.navigate(new FolderItem(session, session.getCache().findFolder(other)));
		page.startBackup();
		choose(FolderActionHandler.CREATE_HIDDEN_FOLDER_ACTION);
		// The form is compared by identity so that the refused request shows a new dialog, not
		// this first one still open.
		final AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		press(first, DialogInterface.BUTTON_POSITIVE, "Secret");
		// The request's progress dialog comes first: wait for the reopened form.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != first && StartRunner.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
				.toString().contains(s(ResourceIds.landmarks_ldks_verify_email_message_s)));
	}

	@Test
	public void dropsMoveWaypointsAndCreateFromFeaturesButNotOntoAForeignFolder() throws Exception {
		final long id = savedUser("fabio");
		Grants.granted = true;
		start();
		final LandmarksSession session = session(app);
		// Going offline first means the drops are applied locally and queued.
		session.reconnect();
		final WaypointDatabase db = sessionStorage(session);
		db.saveRecord(new FolderSaveCommand(new TokenReader("5|" + id + "|1|" + id + "|0|0|Trips|c|d|k|0|0")));
		final AccessNode mill = new AccessNode(7, id, new MapLocation(13.4, 52.5), new Label("Mill"));
		mill.setSync(1, id);
		db.saveRecord(new WaypointSaveCommand(mill));
		final ExplorerPage page = open(new FolderItem(session, session.getCache().findFolderIn(5, id)));

		// Dropping Mill onto folder 5 moves it: the clipboard empties and its sync start changes
		// from 1 to 5.
		page.getClipboard().add(MenuEntryFactory.create("Mill", null, session.getCache().findItem(7, id), null));
		assertTrue(page.drop(page.getPlace()));
		await(() -> page.getClipboard().getCount() == 0);
		assertEquals(5, session.getCache().findItem(7, id).getSyncStart());

		// A plain CacheEntry feature dropped in creates a new waypoint, so the session's waypoint
		// count grows by one and the My landmarks header shows that count as pending.
		page.getClipboard().add(MenuEntryFactory.create("Bridge", null, new CacheEntry(new MapLocation(13.41, 52.51), new Label("Bridge")), null));
		final int pending = session.getWaypointCount();
		assertTrue(page.drop(page.getPlace()));
		await(() -> page.getClipboard().getCount() == 0);
		assertEquals(pending + 1, session.getWaypointCount());
		// The header counts the edits waiting to be sent.
		page.navigate(new MyLandmarksEntry());
		assertTrue(StartRunner.texts(page.getView()).contains(String.valueOf(Resources.getText(ResourceIds.landmarks_ldks_explorer_header_pendings_1p,
				new Object[] { Integer.toString(pending + 1) }))));

		// Nothing can be dropped into another user's folder.
		page.getClipboard().add(MenuEntryFactory.create("Mill", null, session.getCache().findItem(7, id), null));
		// drop returns false for a folder of gina, another user, and nothing moves.
		assertFalse(page.drop(new FolderItem(session, session.getCache().findFolder(LdksUtils.decodeId("gina")))));
	}

	@Test
	public void offlineCreateFromTheMapMenuSavesInTheOwnFolderAndSelectsIt() throws Exception {
		final long id = savedUser("hanna");
		Grants.granted = true;
		start();
		final LandmarksSession session = session(app);
		open(new MyLandmarksEntry());
		// Builds the map's action group at a location and runs the action found by
		// StringUtils.toCode("CRLW") as a menu tap would; naming it Tower saves the waypoint.
		final CategoryGroup group = app.getScreenUi().getRouteState().createGroup(host.getContext(), null, new MapLocation(13.37, 52.52));
		final ActionProvider action = group.findAction(StringUtils.toCode("CRLW"));
		action.createItem(host.getContext()).getAction().onClick_UIT(null, action.getId());
		ShadowLooper.idleMainLooper();
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE, "Tower");

		// The new waypoint's target is the user's own root folder, which must also be selected in
		// the folder list, and the database's region for that folder must list Tower.
		final CollectionEntry target = session.getExplorer().getSelection().getLastAddress();
		assertEquals(session.getCache().findFolder(id), target.getKey());
		boolean selected = false;
		for (Object item : session.getExplorer().getFolderList()) selected |= item instanceof LandmarksFolder && ((LandmarksFolder) item).isSelected();
		assertTrue(selected);
		final AccessRegion root = sessionStorage(session).getByKey(session.getCache().findFolder(id));
		final List<String> names = new ArrayList<>();
		for (CacheEntry e : root.getEntries()) names.add(e.getName());
		assertTrue(names.toString(), names.contains("Tower"));
	}

	/**
	 * store is a private field of LandmarksSession, so reflection reaches its OnlineSession and
	 * WaypointDatabase, where tests write records directly.
	 */
	private static WaypointDatabase sessionStorage(LandmarksSession session) throws Exception {
		final Field store = LandmarksSession.class.getDeclaredField("store");
		store.setAccessible(true);
		return ((OnlineSession) store.get(session)).getStorage();
	}
}

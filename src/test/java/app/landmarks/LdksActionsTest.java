package app.landmarks;

import static app.landmarks.OnlineUiTest.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The account and item actions of a signed-in session (LdksActions) in the started app, against
 * the stand-in server (stubs/ldks): account forms, public waypoints, waypoints, folders, friends.
 */
@RunWith(RobolectricTestRunner.class)
public class LdksActionsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private LdksServer server;
	private AppContext app;
	private HostContext host;
	private byte[] key;

	@Before
	public void start() throws Exception {
		server = server();
		StartRunner.clearSession();
		StartRunner.launch(null);
		app = AppShell.getSession();
		host = app.getHost();
		key = AppResources.readRawResource(RawIds.key, 162);
	}

	@After
	public void stop() {
		server.stop();
		CommunityUrls.urls = new UrlSource();
	}

	/** Runs the main looper until the condition holds (10 s at most), then asserts it; also used by the other online tests. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
		assertTrue(condition.getAsBoolean());
	}

	private LandmarksSession signedIn(String name) throws Exception {
		final LandmarksSession session = new LandmarksSession(app, app.getServices().get(FeatureSet.class), null, signUp(name));
		session.connect(host, "secret", true);
		assertTrue(session.isConnected());
		return session;
	}

	private ExplorerPage page() {
		return app.getExplorerModule().openExplorer(host,
				app.getExplorerModule().getFolderManager().newPlace(new StorageFolder(AppServices.storage.getFolder(true))));
	}

	/** The stand-in server on a free port, the app's ldks.server setting pointed at it; also used by the other online tests. */
	static LdksServer server() throws Exception {
		final LdksServer server = new LdksServer(0, new File("stubs/ldks/private_key.pk8"));
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("ldks.server", server.getUrl()).commit();
		return server;
	}

	static AlertDialog latest() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Adds the views of the type under view to into, in layout order, and gives into; also used by the other tests. */
	static <T extends View> List<T> views(View view, Class<? extends T> type, List<T> into) {
		if (type.isInstance(view)) into.add(type.cast(view));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), type, into);
		}
		return into;
	}

	/** The first view of the type under view that shows the text (or has it as description), any when text is null; null if none. */
	static <T extends View> T find(View view, Class<T> type, String text) {
		for (T found : views(view, type, new ArrayList<T>())) {
			if (text == null || found instanceof TextView && text.equals(((TextView) found).getText().toString())
					|| text.equals(String.valueOf(found.getContentDescription()))) return found;
		}
		return null;
	}

	/** The errors the dialog's fields show, joined by "|". */
	private static String errors(AlertDialog dialog) {
		final List<View> fields = new ArrayList<>();
		views(dialog.getWindow().getDecorView(), EditText.class, fields);
		final StringBuilder all = new StringBuilder();
		for (View v : fields) all.append(((EditText) v).getError()).append('|');
		return all.toString();
	}

	/** Types the values into the dialog's fields, in order (null skips one), and presses the button. */
	static AlertDialog press(AlertDialog dialog, int button, String... values) {
		final List<View> fields = new ArrayList<>();
		views(dialog.getWindow().getDecorView(), EditText.class, fields);
		for (int i = 0; i < values.length; i++) if (values[i] != null) ((EditText) fields.get(i)).setText(values[i]);
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	private void awaitPosted(LandmarksSession session) throws InterruptedException {
		await(() -> session.getExplorer().store.getRequests().pendingCount() == 0);
	}

	@Test
	public void passwordEmailPinAndFriend() throws Exception {
		final LandmarksSession session = signedIn("alice");
		final LdksActions actions = session.getExplorer();
		final SyncEntry account = session.getAccount();
		final long id = session.getSessionId();

		actions.editPassword(host, account);
		press(latest(), DialogInterface.BUTTON_POSITIVE, "secret", "better", "better");
		await(() -> "Password - Success".equals(ShadowToast.getTextOfLatestToast()));
		final OnlineSession other = new OnlineSession(tmp.getRoot() + "/", id, key, "t");
		other.connectTo(host, "better", true);
		assertTrue(other.isOnline());
		other.close();
		// A wrong old password reopens the form with the reason.
		actions.editPassword(host, account);
		final AlertDialog form = press(latest(), DialogInterface.BUTTON_POSITIVE, "wrong", "other", "other");
		await(() -> latest() != form && StartRunner.texts(latest().getWindow().getDecorView()).toString().contains("Sign in failed"));

		final AtomicInteger pageTasks = new AtomicInteger();
		final BackgroundTask pageTask = new BackgroundTask(this) {
			@Override
			protected void execute() {
				pageTasks.incrementAndGet();
			}
		};
		actions.editEmail(host, account, pageTask);
		press(latest(), DialogInterface.BUTTON_POSITIVE, "alice2@x.org");
		await(() -> pageTasks.get() == 1);
		assertEquals("alice2@x.org", account.getName());
		assertFalse(account.isSynced());
		// The changed address is edited: its PIN (mailed by the server) is asked for at once.
		actions.verifyEmail(page(), account, false, pageTask);
		assertTrue(StartRunner.texts(latest().getWindow().getDecorView()).toString().contains("alice2@x.org"));
		press(latest(), DialogInterface.BUTTON_POSITIVE, server.getPin(id));
		await(() -> pageTasks.get() == 2);
		assertTrue(account.isSynced());

		final long bob = signUp("bob");
		final List<String> heard = new ArrayList<>();
		actions.createFriend(host, new LdksProgressListener() {
			@Override
			public void onStart(HostContext context) {
				heard.add("added");
			}

			@Override
			public void onProgress(HostContext context, long code) {
				heard.add("failed " + code);
			}
		}, bob);
		await(() -> !heard.isEmpty());
		assertEquals("[added]", heard.toString());
		assertTrue(server.friendsOf(id).contains(bob));
		actions.removeFolderItem(page(), new LabeledId(bob));
		awaitPosted(session);
		assertTrue(server.friendsOf(id).isEmpty());
	}

	@Test
	public void formRules() {
		final android.content.Context context = host.getContext();
		final PasswordInputForm password = new PasswordInputForm(context, ResourceIds.core_button_edit, null, 0, null);
		password.show();
		press(latest(), DialogInterface.BUTTON_POSITIVE, "ab", "longer", "other");
		assertEquals("A password of 3 to 30 characters|null|The values don't match|", errors(latest()));
		press(latest(), DialogInterface.BUTTON_POSITIVE, "abc", "longer", "longer");
		assertFalse(latest().isShowing());

		final EmailInputForm email = new EmailInputForm(context, ResourceIds.core_button_edit, null, 0, "me@x", null);
		email.show();
		assertFalse(email.validateAll());
		press(latest(), DialogInterface.BUTTON_POSITIVE, " me@x.org ");
		assertEquals("me@x.org", email.getEmail());

		final UsernameInputForm user = new UsernameInputForm(context, ResourceIds.core_button_edit, null, null, "a|c");
		user.show();
		assertFalse(user.validateAll());
		press(latest(), DialogInterface.BUTTON_POSITIVE, "carol", "pw");
		assertEquals(LdksUtils.decodeId("carol"), user.getUserId());
		assertTrue(latest().isShowing());

		final SignUpInputForm signUp = new SignUpInputForm(context, ResourceIds.core_button_edit, null, null, "dave", "d@x.org");
		signUp.show();
		press(latest(), DialogInterface.BUTTON_POSITIVE, null, null, "secret", "secrets");
		assertEquals("null|null|null|The values don't match|", errors(latest()));

		final CreateFriendDialog friend = new CreateFriendDialog(context, null, "x", "Not found");
		friend.show();
		assertFalse(friend.validateAll());
		press(latest(), DialogInterface.BUTTON_POSITIVE, "erin");
		assertEquals(LdksUtils.decodeId("erin"), friend.getFriendId());
	}

	@Test
	public void publicWaypointWaypointAndFolder() throws Exception {
		final LandmarksSession session = signedIn("frank");
		final LdksActions actions = session.getExplorer();
		final OnlineSession store = actions.store;
		final long id = session.getSessionId();
		final ExplorerPage page = page();
		final ExplorerDialog dialog = new ExplorerDialog(page, null);

		// A public waypoint: the user's record is written, sent (51) and kept in the local table.
		final ElectionNode mill = actions.createSet(new MapLocation(13.37, 52.52), new Label());
		actions.publishSet(dialog, mill);
		press(latest(), DialogInterface.BUTTON_POSITIVE, "Mill", "7", "7");
		assertEquals("Mill", mill.getName());
		assertEquals(7, mill.getCategory());
		assertNull(mill.getChild(id).getValue("ldks_cat_alt"));
		awaitPosted(session);
		final String publicKey = mill.getRangeStart() + "/" + id + "/" + id;
		assertEquals("7", server.stored("publics", publicKey)[7]);
		assertEquals(1, store.getStorage().loadTile(133, 525).size());
		// Delete empties the record: 51 with category 0 removes it on both sides.
		actions.publishSet(dialog, mill);
		press(latest(), DialogInterface.BUTTON_NEUTRAL);
		awaitPosted(session);
		assertNull(server.stored("publics", publicKey));
		assertEquals(0, store.getStorage().loadTile(133, 525).size());

		// A waypoint in the user's root folder, created then deleted.
		final AccessNode tower = actions.createWaypoint(new MapLocation(2.35, 48.85), new Label("Tower"));
		tower.setSync(1, id);
		actions.unlinkWaypoint(tower);
		awaitPosted(session);
		final String towerKey = id + "/" + tower.getRangeStart();
		assertNotNull(server.stored("waypoints", towerKey));
		actions.confirmDeleteWaypoint(dialog, tower);
		// The delete is applied locally before it is queued: wait for the server's side.
		await(() -> store.getStorage().getRange(tower.getRangeStart(), id) == null);
		await(() -> server.stored("waypoints", towerKey) == null);

		// A folder created in the root folder, then renamed.
		final LocalAccess root = store.createLocalAccess(id);
		actions.shareFolder(page, root);
		press(latest(), DialogInterface.BUTTON_POSITIVE, "Trips");
		awaitPosted(session);
		final LocalAccess trips = (LocalAccess) store.getStorage().listByKey(root).get(0);
		assertEquals("Trips", trips.getLabel());
		actions.shareFolderItem(page, trips);
		press(latest(), DialogInterface.BUTTON_POSITIVE, "Trips 2024");
		awaitPosted(session);
		assertEquals("Trips 2024", server.stored("folders", id + "/" + trips.getLowerBound())[6]);
		assertEquals(1, store.getStorage().listByKey(root).size());
	}
}

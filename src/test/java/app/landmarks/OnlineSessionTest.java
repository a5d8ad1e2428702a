/*
 * Drives OnlineSession and its request classes against a local LdksServer that is started before
 * each test and stopped after it. Accounts are registered by raw requests, and sessions are opened
 * on their own folders under a temporary directory. The tests then check the sessions' queues,
 * refreshes and reply parsing. Results that arrive on other threads are waited for with await,
 * either on a reply log kept in order (Replies) or on atomic counters bumped by event listeners.
 * Two sessions of one account in different folders act as two devices sharing the server.
 */
package app.landmarks;

import static app.landmarks.LdksActionsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The online session against the stand-in server (stubs/ldks): sign-up and sign-in, account
 * requests, the upload queue, folder and tile refreshes into the local cache, the reply rules.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineSessionTest {

	/**
	 * Gives each test a fresh temporary folder, deleted afterwards, so session files written by
	 * one test never reach the next.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private LdksServer server;
	private HostContext host;
	/**
	 * Read once per test from a raw resource; the same bytes go to every raw request, register
	 * request and session below.
	 */
	private byte[] key;

	@Before
	public void start() throws Exception {
		server = LdksActionsTest.server();
		final Application app = RuntimeEnvironment.getApplication();
		// The service and resource singletons get the application here, before any resource is
		// read or any session is built.
		AppServices.init(app);
		AppResources.setAppContext(app);
		// A set-up Activity wraps the host that listeners receive and that connectTo and the
		// register requests are given.
		host = new ActivityContext(Robolectric.buildActivity(Activity.class).setup().get());
		key = AppResources.readRawResource(RawIds.key, 162);
	}

	@After
	public void stop() {
		server.stop();
		// The URL source is a static field, so it would outlive the test unless it is replaced
		// here.
		CommunityUrls.urls = new UrlSource();
	}

	/** Polls until the condition holds, running the tasks posted to the main thread meanwhile. */
	private String dir(String name) {
		// Each name gives its own folder under the temporary root, with a trailing slash: "a"
		// gives "<root>/a/". Reusing a name reopens the same session files, which the restart test
		// relies on.
		return tmp.getRoot() + "/" + name + "/";
	}

	/** Signs the user up (once: again it is refused) and gives a session signed in with the password "secret". */
	private OnlineSession signedIn(String name, String dir) throws Exception {
		// The raw request is sent without host or listener. For a name that is already registered
		// the server refuses it, and the sign-in below still succeeds with the same password.
		LdksRequester.sendLdks(null, null, key, SyncCommand.formatStrings(2, name, "secret", name + "@x.org"));
		// The owner id is derived from the name alone, so two sessions made for one name share the
		// id.
		final OnlineSession session = new OnlineSession(dir(dir), LdksUtils.decodeId(name), key, "test");
		session.connectTo(host, "secret", true);
		assertTrue(session.isOnline());
		return session;
	}

	/** The rows of ldks_pendings. */
	private static ArrayList pendingRows(OnlineSession session) {
		// saveList fills the list it is given rather than returning one, so an empty list means no
		// queued action is still stored.
		final ArrayList rows = new ArrayList();
		session.getStorage().saveList(session.getOwnerId(), rows);
		return rows;
	}

	private static AccessNode waypointIn(OnlineSession session, long folderOwner) {
		final AccessNode node = session.getRequests().createItem(new MapLocation(2.35, 48.85), new Label("Tower"));
		// Sets the item's sync state with the given folder owner; passing an id other than the
		// session's puts the item in another user's folder.
		node.setSync(1, folderOwner);
		return node;
	}

	/** Counts the events fired (or posted) on the key. */
	private static AtomicInteger count(EventKey key) {
		// Atomic, because listeners may bump the count on another thread while the test thread
		// reads it through await.
		final AtomicInteger count = new AtomicInteger();
		key.addListener(new EventListener() {
			@Override
			public void onEvent(EventKey k, EventData data) {
				count.incrementAndGet();
			}
		});
		return count;
	}

	/** What the request listeners hear, in order, as "method value". */
	private static class Replies implements LdksRowListener, LdksCountListener, LdksProgressListener {
		/**
		 * Synchronized, because callbacks add entries from request threads while next removes them
		 * on the test thread.
		 */
		final List<String> heard = Collections.synchronizedList(new ArrayList<>());
		/**
		 * Holds the entry from the latest onRow, read after "row" has been taken from the log.
		 */
		SyncEntry row;

		String next() throws InterruptedException {
			// Taking the head each time keeps the order, so each call consumes exactly one reply
			// and each assertion matches the next reply heard.
			await(() -> !heard.isEmpty());
			return heard.remove(0);
		}

		@Override
		public void onRow(HostContext context, SyncEntry access) {
			row = access;
			heard.add("row");
		}

		@Override
		public void onCount(HostContext context, long count) {
			heard.add("count " + count);
		}

		@Override
		public void onSuccess(HostContext context, long count) {
			heard.add("success " + count);
		}

		@Override
		public void onFailure(HostContext context, long count) {
			heard.add("failure " + count);
		}

		@Override
		public void onStart(HostContext context) {
			heard.add("start");
		}

		@Override
		public void onProgress(HostContext context, long rowId) {
			heard.add("progress " + rowId);
		}
	}

	@Test
	public void signUpSignInAndAccountRequests() throws Exception {
		final Replies r = new Replies();
		final int title = ResourceIds.landmarks_ldks_provider_title;
		// The id derived from the name is what a successful registration reports.
		final long id = LdksUtils.decodeId("alice");
		LdksRegisterRequest.sendCounted(host, title, key, r, "alice", "secret", "alice@x.org");
		assertEquals("success " + id, r.next());
		// Registering the same name again is refused whatever the password and address, and a
		// negative code comes back in place of the id.
		LdksRegisterRequest.sendCounted(host, title, key, r, "alice", "other", "bob@x.org");
		assertEquals("failure -12", r.next());
		// With a wrong password the row request reports only a negative count; the right password
		// below yields the row, whose name holds the registered address.
		LdksRegisterRequest.sendRows(host, title, key, r, id, "wrong");
		assertEquals("count -31", r.next());
		LdksRegisterRequest.sendRows(host, title, key, r, id, "secret");
		assertEquals("row", r.next());
		assertEquals("alice@x.org", r.row.getName());

		// Opened without connectTo, so the first poll runs before the session has any access.
		final OnlineSession session = new OnlineSession(dir("a"), id, key, "test");
		final SyncManager requests = session.getRequests();
		// The poll reports a different value in each of three states: no access, access set, and
		// after the note carrying the server's PIN.
		requests.submitPoll(host, title, r, 77);
		assertEquals("progress -101", r.next());
		// setAccess hands the row and password to the session directly, which brings it online
		// without a sign-in request.
		session.setAccess(r.row, "secret");
		assertTrue(session.isOnline());
		requests.submitPoll(host, title, r, 77);
		assertEquals("progress -103", r.next());
		// Raw and note requests are only checked to start; the poll after them shows the note's
		// effect.
		requests.submitRaw(host, title, r, session.getCurrentAccess(), key);
		assertEquals("start", r.next());
		requests.submitNote(host, title, r, session.getCurrentAccess(), key, server.getPin(id));
		assertEquals("start", r.next());
		requests.submitPoll(host, title, r, 77);
		assertEquals("progress -102", r.next());
	}

	@Test
	public void uploadedWaypointReachesAnotherDeviceByRefresh() throws Exception {
		// Both sessions sign in to the same account from separate folders, as two devices would.
		final OnlineSession a = signedIn("alice", "a"), b = signedIn("alice", "b");
		final long id = a.getOwnerId();
		final AccessNode node = waypointIn(a, id);
		// Enqueuing writes the item to a's storage at once, as the next line checks, while the
		// upload goes on in the background.
		a.getRequests().enqueueItemUpdate(node);
		assertNotNull(a.getStorage().getRange(node.getRangeStart(), id));
		// The record is deleted just after the action leaves the list.
		await(() -> a.getRequests().pendingCount() == 0 && pendingRows(a).isEmpty());

		// The server forgets b's session: the refresh signs in again with the stored password.
		server.forgetSessions();
		// The counter rises once at the end of each refresh, successful or not, so each await
		// below waits for exactly one refresh.
		final AtomicInteger updates = count(b.getEvents().onUpdateFinished);
		final LocalAccess root = b.createLocalAccess(id);
		b.getStats().refreshFolder(root);
		await(() -> updates.get() == 1);
		// b never created the item, so finding it in b's storage shows it came from the server.
		assertNotNull(b.getStorage().getRange(node.getRangeStart(), id));
		assertTrue(b.isOnline());

		// A refresh that fails puts back the former refresh time and goes offline.
		server.stop();
		root.setTag(1000);
		b.getStats().refreshFolder(root);
		await(() -> updates.get() == 2);
		// The tag set just before the failing refresh reads the same afterwards, and the session
		// is left offline.
		assertEquals(1000, root.getTag());
		assertFalse(b.isOnline());
	}

	@Test
	public void offlineEditsSurviveRestartAndGoAfterConnect() throws Exception {
		OnlineSession session = signedIn("bob", "a");
		// Offline, so the update below can only be queued, not sent.
		session.disconnectAll();
		session.getRequests().enqueueItemUpdate(waypointIn(session, session.getOwnerId()));
		// No event marks the stored write, so a short sleep lets the queued row reach storage
		// before it is counted.
		Thread.sleep(200);
		assertEquals(1, pendingRows(session).size());
		// Closed before a new session opens the same folder and id, as an app restart would.
		session.close();

		final OnlineSession restarted = new OnlineSession(dir("a"), LdksUtils.decodeId("bob"), key, "test");
		// The pending action is read back from storage before any connection is made.
		assertEquals(1, restarted.getRequests().pendingCount());
		restarted.connectTo(host, "secret", true);
		await(() -> restarted.getRequests().pendingCount() == 0 && pendingRows(restarted).isEmpty());
		assertTrue(restarted.isOnline());
	}

	@Test
	public void refusedBatchStaysOnlineFailedBatchGoesOffline() throws Exception {
		final OnlineSession session = signedIn("carol", "a");
		final AtomicInteger failed = count(session.getEvents().onPostActionsFailed);
		// Adding a friend is refused while the e-mail address is not verified.
		final LdksActionQueue queue = new LdksActionQueue(session, session.getStorage());
		queue.addAction(new FriendSaveCommand(session.getOwnerId(), 77).serialize());
		await(() -> failed.get() == 1);
		// A refusal fires onPostActionsFailed but keeps the action queued and the session online,
		// unlike the failure below.
		assertTrue(session.isOnline());
		assertEquals(1, queue.pendingCount());

		// A waypoint in another user's folder fails.
		session.getRequests().enqueueItemUpdate(waypointIn(session, 12345));
		await(() -> !session.isOnline());
		// The failed upload takes the session offline and leaves no pending action in the
		// requests' queue.
		assertEquals(0, session.getRequests().pendingCount());
	}

	@Test
	public void tileRefreshFillsTheCellAndReloadsIt() throws Exception {
		final OnlineSession a = signedIn("dave", "a"), b = signedIn("dave", "b");
		final ElectionNode mill = a.getRequests().createWaypoint(new MapLocation(13.37, 52.52), null);
		// The owner's child entry gets its category before the waypoint is enqueued, so the upload
		// carries it.
		mill.getOrCreateChild(a.getOwnerId(), true).put("ldks_cat", "5");
		a.getRequests().enqueueWaypointUpdate(mill);
		await(() -> a.getRequests().pendingCount() == 0);

		// The cache is a shared singleton; clearing it makes the counts below reflect only b's
		// loads.
		final PublicWaypointCache cache = PublicWaypointCache.getInstance();
		cache.clear();
		// Loading the area fills the cache with its tile entries, which still hold no waypoint
		// because b has fetched nothing yet.
		new TileCache(b).loadArea(new GeoBounds(13.35, 52.55, 13.39, 52.45));
		assertEquals(2, cache.size());
		assertEquals(0, cache.getWaypointCount());

		final AtomicInteger refreshed = new AtomicInteger();
		final LatLon at = new LatLon();
		at.set(13.37, 52.52);
		b.getStats().refreshWaypoints(at, true, new LdksRequestListener() {
			@Override
			public void onStarted() {
			}

			@Override
			public void onFinished(ServerSession result, boolean success) {
				// Only successful finishes are counted, and the test waits for four of them.
				if (success) refreshed.incrementAndGet();
			}
		});
		await(() -> refreshed.get() == 4);
		assertEquals(1, cache.getTile(new TileIndex(133, 525)).size());
		assertEquals(1, cache.getWaypointCount());
		// The fetched waypoint sits in its tile in the cache, and b's storage keeps a positive
		// value under that cell's key.
		assertTrue(b.getStorage().getValue(GeoTileList.cellKey(133, 525)) > 0);
	}

	@Test
	public void replyRules() throws Exception {
		// The session is never connected; the RemoteSession only parses reply text here.
		final RemoteSession reply = new RemoteSession(new OnlineSession(dir("a"), 5, key, "test"), "");
		final String result = "<result i=\"1\" success=\"1\" actions=\"1\"><a><![CDATA[14|5|/]]></a></result>";
		// Each case gives the expected ok flag ("1" or "0"), the refuse_code attribute and the
		// result element. Only the unchanged result with code 0 is ok. An actions count that
		// differs from the one a element, another i, a different action text, or a non-zero refuse
		// code each make it fail.
		final String[][] cases = {
				{ "1", "0", result },
				{ "0", "0", result.replace("actions=\"1\"", "actions=\"2\"") },
				{ "0", "0", result.replace("i=\"1\"", "i=\"2\"") },
				{ "0", "0", result.replace("14|5|/", "99|5") },
				{ "0", "1", result },
		};
		for (String[] c : cases) {
			reply.processResponse("<results logged=\"1\" refuse_code=\"" + c[1] + "\">" + c[2] + "</results>");
			// The result text serves as the assertion message to name the failing case. The refuse
			// code is read from the attribute whether or not the reply is ok.
			assertEquals(c[2], c[0].equals("1"), reply.isOk());
			assertEquals(Integer.parseInt(c[1]), reply.getRefuseCode());
		}
		// logged="0" alone turns the otherwise good reply into one that is neither ok nor logged.
		reply.processResponse("<results logged=\"0\" refuse_code=\"0\">" + result + "</results>");
		assertFalse(reply.isOk());
		assertFalse(reply.isLogged());
	}
}

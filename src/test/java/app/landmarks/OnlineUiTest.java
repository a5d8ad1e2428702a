/*
 * Runs the started app under Robolectric against a local LdksServer and drives the landmarks
 * screens as a user would. Views are found by their text and clicked, and dialogs are filled and
 * confirmed through helpers shared with LdksActionsTest and LdksExplorerTest. After UI steps the
 * main looper is idled so posted work runs. Work that ends on other threads is waited for with
 * await on the session, the server's state or the latest toast. Most tests begin with
 * signedInPage, which signs a user up on the server directly and then signs in through the form.
 */
package app.landmarks;

import static app.landmarks.LdksActionsTest.await;
import static app.landmarks.LdksActionsTest.latest;
import static app.landmarks.LdksActionsTest.press;
import static app.landmarks.LdksActionsTest.views;
import static app.landmarks.LdksExplorerTest.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The online landmarks' UI in the started app, against the stand-in server (stubs/ldks): the
 * create menus (public waypoint at a map point, friend in the explorer) and the name search.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineUiTest {

	private LdksServer server;
	private AppContext app;
	private HostContext host;

	@Before
	public void start() throws Exception {
		server = LdksActionsTest.server();
		// The stored session is cleared before launch, so each test starts the app from the same
		// state.
		StartRunner.clearSession();
		StartRunner.launch(null);
		app = AppShell.getSession();
		// The app session's host supplies the context that menus, items and dialogs are built
		// with.
		host = app.getHost();
	}

	@After
	public void stop() {
		server.stop();
		CommunityUrls.urls = new UrlSource();
		// Grants is static and is set by tests that open My landmarks; resetting it keeps it from
		// carrying into the next test.
		Grants.granted = false;
	}

	/** Signs the user up on the server with the password "secret"; also used by LdksActionsTest. */
	static long signUp(String name) throws Exception {
		// No session exists yet, so the key is read from the raw resource and the request goes out
		// without host or listener.
		LdksRequester.sendLdks(null, null, AppResources.readRawResource(RawIds.key, 162),
				SyncCommand.formatStrings(2, name, "secret", name + "@x.org"));
		// The id is derived from the name, so it matches the session id of a later sign-in as that
		// name.
		return LdksUtils.decodeId(name);
	}

	/** Clicks the shown view of that type and text (or the row holding it). */
	private static void click(View root, Class<? extends View> type, CharSequence text) {
		final List<View> found = new ArrayList<>();
		views(root, type, found);
		for (View v : found) {
			// Every collected view is cast to TextView, so type must be TextView or a subclass
			// such as Button. Only shown views count, and the text is compared as a string.
			if (v.isShown() && text.toString().equals(String.valueOf(((TextView) v).getText()))) {
				while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
				v.performClick();
				// Runs the tasks the click posted, such as a dialog opening, before the caller
				// looks for results.
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		// The failure lists every text under the root, to show what was on screen instead.
		throw new AssertionError("no " + text + " in " + StartRunner.texts(root));
	}

	/** Taps the group's action of the code, which must be offered. */
	private void tap(CategoryGroup group, String code) {
		final ActionProvider action = group.findAction(StringUtils.toCode(code));
		assertNotNull(code, action);
		// The click goes through an item built for the host's context, with no view and the
		// action's own id.
		action.createItem(host.getContext()).getAction().onClick_UIT(null, action.getId());
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void createMenuOffersBothWaypointsAndThePublicOneIsListedAndFoundByName() throws Exception {
		final ExplorerPage page = signedInPage("grace");
		final LocationToolsMenu createMenu = app.getScreenUi().getRouteState();
		// A group built for a map point; while signed in it offers both create actions, checked by
		// their codes.
		final CategoryGroup group = createMenu.createGroup(host.getContext(), null, new MapLocation(13.37, 52.52));
		assertNotNull(group.findAction(StringUtils.toCode("CRLW")));
		tap(group, "CRLC");
		// press fills the dialog's fields in order, here the name and two values, and then presses
		// OK.
		press(latest(), DialogInterface.BUTTON_POSITIVE, "Old Mill", "7", "7");
		// The public landmarks list it.
		click(page.getView(), TextView.class, "Public landmarks");
		assertTrue(StartRunner.texts(page.getView()).toString().contains("Public waypoints, Old Mill"));

		// The search feature asks the session's public waypoints by name, nearest first, at most 20.
		final SearchEventSet searchEvents = app.getServices().get(SearchFeature.class).getSearchEvents();
		final SearchSourceList sources = new SearchSourceList();
		// Firing the event lets each feature add its name sources; the session's source is taken
		// as the last one added.
		EventRegistry.fire(searchEvents.collectNameSourcesEvent, sources);
		final Geocoder2 search = sources.get(sources.size() - 1);
		final List<?> found = search.search("mill", new MapLocation(13.4, 52.5), null, false);
		// "mill" matches the waypoint named "Old Mill" that was just created.
		assertEquals(1, found.size());
		assertEquals("Old Mill", ((CacheEntry) found.get(0)).getName());
		// With no match the search gives null, not an empty list; a null location is accepted.
		assertNull(search.search("bakery", null, null, false));

		// Signed out, neither the menu items nor the source are left.
		app.getServices().get(LandmarksService.class).signOut();
		// A group built after sign-out no longer offers the public waypoint action.
		assertNull(createMenu.createGroup(host.getContext(), null, new MapLocation(1, 1)).findAction(StringUtils.toCode("CRLC")));
		final SearchSourceList after = new SearchSourceList();
		EventRegistry.fire(searchEvents.collectNameSourcesEvent, after);
		// A fresh collection no longer holds the source gathered while signed in.
		assertFalse(after.contains(search));
	}

	@Test
	public void friendAddedFromTheCreateMenuThenDeleted() throws Exception {
		final ExplorerPage page = signedInPage("henry");
		final LandmarksSession session = LdksExplorerTest.session(app);
		final long id = session.getSessionId();
		final long ivy = signUp("ivy");
		click(page.getView(), TextView.class, "My friends");
		// The click on the text reaches its row, which moves the page to the friends place.
		assertTrue(page.getPlace() instanceof MyFriendsItem);

		// The server refuses while the e-mail address is not verified: the dialog comes back with the reason.
		page.startBackup();
		// choose picks the entry with this code from the menu opened after startBackup.
		choose(StringUtils.toCode("CRLF"));
		final AlertDialog first = latest();
		press(first, DialogInterface.BUTTON_POSITIVE, "ivy");
		// The new dialog is told apart by identity, because the refusal arrives asynchronously and
		// reopens the form with the reason in its text.
		await(() -> latest() != first && StartRunner.texts(latest().getWindow().getDecorView()).toString().contains("not verified"));
		// Kept so the same name can be submitted again from it once the address is verified.
		final AlertDialog again = latest();

		// The address verified with the PIN the server mails for it, the same name is added.
		session.getExplorer().editEmail(host, session.getAccount(), null);
		press(latest(), DialogInterface.BUTTON_POSITIVE, "henry@y.org");
		// The server records a PIN for the account after the address change, and the test waits
		// until it exists.
		await(() -> server.getPin(id) != null);
		session.getExplorer().verifyEmail(page, session.getAccount(), false, null);
		press(latest(), DialogInterface.BUTTON_POSITIVE, server.getPin(id));
		// The account is waited on until it reports synced after the PIN is accepted; only then is
		// the friend request sent again.
		await(() -> session.getAccount().isSynced());
		press(again, DialogInterface.BUTTON_POSITIVE, "ivy");
		await(() -> server.friendsOf(id).contains(ivy));
		// The toast confirms the app saw the success, beyond the server's list.
		await(() -> "Friend - Success".equals(ShadowToast.getTextOfLatestToast()));

		// The user's row menu deletes the friend after a confirmation.
		final List<View> rows = new ArrayList<>();
		views(page.getView(), TextView.class, rows);
		// Finds the shown text with the friend's name; get() fails the test when no such view
		// exists.
		View row = rows.stream().filter(v -> v.isShown() && "ivy".contentEquals(((TextView) v).getText())).findFirst().get();
		while (!row.isLongClickable()) row = (View) row.getParent();
		row.performLongClick();
		ShadowLooper.idleMainLooper();
		choose(ResourceIds.core_button_delete);
		// The delete entry opens a confirmation, and its OK button is pressed directly.
		latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> server.friendsOf(id).isEmpty());
	}

	/** "My landmarks" with the grants (only tests give them), signed in as the name through its sign-in form. */
	private ExplorerPage signedInPage(String name) throws Exception {
		signUp(name);
		// Set before the page opens, since the sign-in button is searched for right after.
		Grants.granted = true;
		final ExplorerPage page = app.getExplorerModule().openExplorer(host, new MyLandmarksEntry());
		ShadowLooper.idleMainLooper();
		click(page.getView(), Button.class, "Sign in");
		press(latest(), DialogInterface.BUTTON_POSITIVE, name, "secret");
		// The session is null until sign-in creates it, so it is checked for null before it is
		// asked whether it is connected.
		await(() -> LdksExplorerTest.session(app) != null && LdksExplorerTest.session(app).isConnected());
		return page;
	}

	@Test
	public void signUpThenSignInFromMyLandmarks() throws Exception {
		Grants.granted = true;
		final ExplorerPage page = app.getExplorerModule().openExplorer(host, new MyLandmarksEntry());
		ShadowLooper.idleMainLooper();
		// A wrong password brings the sign-in form back with the reason.
		signUp("kate");
		click(page.getView(), Button.class, "Sign in");
		final AlertDialog signIn = latest();
		press(signIn, DialogInterface.BUTTON_POSITIVE, "kate", "wrong");
		await(() -> latest() != signIn && StartRunner.texts(latest().getWindow().getDecorView()).toString().contains("Sign in failed"));
		// A failed sign-in leaves no session behind.
		assertNull(LdksExplorerTest.session(app));

		// Sign-up signs in at once: the user's folders show.
		click(page.getView(), Button.class, "Sign up");
		// The sign-up form's fields in order: name, address, password and its repeat.
		press(latest(), DialogInterface.BUTTON_POSITIVE, "jack", "jack@x.org", "secret", "secret");
		await(() -> LdksExplorerTest.session(app) != null && LdksExplorerTest.session(app).isConnected());
		// The new session's id is the one derived from the name.
		assertEquals(LdksUtils.decodeId("jack"), LdksExplorerTest.session(app).getSessionId());
		assertTrue(StartRunner.texts(page.getView()).toString().contains("Folders, My landmarks"));
		assertFalse(StartRunner.texts(page.getView()).toString().contains("Sign up"));

		// Verify right after sign-up takes the PIN the sign-up mailed.
		click(account(page), Button.class, "Verify");
		// The PIN is the one the server recorded at sign-up; no address change is needed first.
		press(latest(), DialogInterface.BUTTON_POSITIVE, server.getPin(LdksExplorerTest.session(app).getSessionId()));
		await(() -> LdksExplorerTest.session(app).getAccount().isSynced());
	}

	/** Account in the page's menu: the user's details. */
	private static View account(ExplorerPage page) {
		page.getView().findViewById(DrawableIds.app_action_menu_24).performClick();
		choose(ResourceIds.landmarks_ldks_context_menu_account);
		// The account dialog's decor view is returned, so its texts and buttons can be searched.
		return latest().getWindow().getDecorView();
	}

	@Test
	public void accountShowsTheUserAndItsPasswordEditSignsInWithTheNewPassword() throws Exception {
		final ExplorerPage page = signedInPage("olga");
		final View details = account(page);
		assertTrue(StartRunner.texts(details).toString(), StartRunner.texts(details).contains("olga") && StartRunner.texts(details).contains("olga@x.org"));
		final List<View> buttons = new ArrayList<>();
		views(details, Button.class, buttons);
		View edit = null;
		// The loop keeps the last button reading "Edit".
		for (View b : buttons) if ("Edit".contentEquals(((Button) b).getText())) edit = b;
		edit.performClick();
		// Current password, new password and its repeat.
		press(latest(), DialogInterface.BUTTON_POSITIVE, "secret", "newer", "newer");
		await(() -> "Password - Success".equals(ShadowToast.getTextOfLatestToast()));

		page.getView().findViewById(DrawableIds.app_action_menu_24).performClick();
		// Logging off brings back the sign-in button used below.
		choose(ResourceIds.landmarks_ldks_context_menu_log_off);
		click(page.getView(), Button.class, "Sign in");
		press(latest(), DialogInterface.BUTTON_POSITIVE, "olga", "newer");
		await(() -> LdksExplorerTest.session(app) != null && LdksExplorerTest.session(app).isConnected());
	}

	@Test
	public void accountMenuDisconnectsConnectsAndLogsOff() throws Exception {
		final ExplorerPage page = signedInPage("lena");
		final LandmarksSession session = LdksExplorerTest.session(app);
		page.getView().findViewById(DrawableIds.app_action_menu_24).performClick();
		choose(ResourceIds.landmarks_ldks_context_menu_disconnect);
		// Disconnecting takes effect at once, while connecting ends asynchronously and is awaited.
		assertFalse(session.isConnected());
		page.getView().findViewById(DrawableIds.app_action_menu_24).performClick();
		choose(ResourceIds.landmarks_ldks_context_menu_connect);
		await(() -> session.isConnected());
		page.getView().findViewById(DrawableIds.app_action_menu_24).performClick();
		choose(ResourceIds.landmarks_ldks_context_menu_log_off);
		// Log off drops the session altogether, and the page offers sign-up again.
		assertNull(LdksExplorerTest.session(app));
		assertTrue(StartRunner.texts(page.getView()).toString().contains("Sign up"));
	}

	@Test
	public void linksDecodeToEqualItems() throws Exception {
		signedInPage("nora");
		final LandmarksSession session = LdksExplorerTest.session(app);
		final AccessNode tower = session.getExplorer().createWaypoint(new MapLocation(2.35, 48.85), new Label("Tower"));
		// The waypoint's sync state is set with the session's id as the folder owner.
		tower.setSync(1, session.getSessionId());
		session.getExplorer().unlinkWaypoint(tower);
		final String link = LinkResolverBase.encode(LandmarksFolder.get(session.getExplorer(), tower));
		// The link has the form "LdksWpt <session id> <range start>".
		assertEquals("LdksWpt " + session.getSessionId() + " " + tower.getRangeStart(), link);
		// Decoding rebuilds a node equal to the original from those two numbers.
		assertEquals(tower, LinkResolverBase.decode(link, null).get(AccessNode.class));
		// A friends item round-trips too, checked only by its type.
		assertTrue(LinkResolverBase.decode(LinkResolverBase.encode(new MyFriendsItem(session)), null) instanceof MyFriendsItem);
		// Gone with the session.
		app.getServices().get(LandmarksService.class).signOut();
		// Once the session is gone, the same link decodes to null.
		assertNull(LinkResolverBase.decode(link, null));
	}
}

package app.landmarks;

import static org.junit.Assert.assertEquals;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
		server = new LdksServer(0, new File("stubs/ldks/private_key.pk8"));
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("ldks.server", server.getUrl()).commit();
		final Field session = AppShell.class.getDeclaredField("session");
		session.setAccessible(true);
		session.set(null, null);
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		StartRunner.draw(activity.getWindow().getDecorView());
		StartRunner.awaitLoader();
		app = AppShell.getSession();
		host = app.getHost();
	}

	@After
	public void stop() {
		server.stop();
		CommunityUrls.urls = new UrlSource();
	}

	private static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
		assertTrue(condition.getAsBoolean());
	}

	private long signUp(String name) throws Exception {
		LdksRequester.sendLdks(null, null, AppResources.readRawResource(RawIds.key, 162),
				SyncCommand.formatStrings(2, name, "secret", name + "@x.org"));
		return LdksUtils.decodeId(name);
	}

	private LandmarksSession signedIn(String name) throws Exception {
		final LandmarksSession session = new LandmarksSession(app, app.getServices().get(FeatureSet.class), null, signUp(name));
		session.connect(host, "secret", true);
		assertTrue(session.isConnected());
		return session;
	}

	private static AlertDialog latest() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Types the values into the dialog's fields, in order, and presses the button. */
	private static void press(AlertDialog dialog, int button, String... values) {
		final List<View> fields = new ArrayList<>();
		views(dialog.getWindow().getDecorView(), EditText.class, fields);
		for (int i = 0; i < values.length; i++) ((EditText) fields.get(i)).setText(values[i]);
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void views(View view, Class<?> type, List<View> into) {
		if (type.isInstance(view)) into.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), type, into);
		}
	}

	private static String texts(AlertDialog dialog) {
		final List<View> found = new ArrayList<>();
		views(dialog.getWindow().getDecorView(), TextView.class, found);
		final StringBuilder all = new StringBuilder();
		for (View v : found) all.append(((TextView) v).getText()).append('|');
		return all.toString();
	}

	/** Taps the group's action of the code, which must be offered. */
	private void tap(CategoryGroup group, String code) {
		final ActionProvider action = group.findAction(StringUtils.toCode(code));
		assertNotNull(code, action);
		action.createItem(host.getContext()).getAction().onClick_UIT(null, action.getId());
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void publicWaypointFromCreateMenuFoundByName() throws Exception {
		final LandmarksSession session = signedIn("grace");
		final PublicWaypointAction action = new PublicWaypointAction(host, session.getUi(), session);
		final LocationToolsMenu createMenu = app.getScreenUi().getRouteState();
		tap(createMenu.createGroup(host.getContext(), null, new MapLocation(13.37, 52.52)), "CRLC");
		press(latest(), DialogInterface.BUTTON_POSITIVE, "Old Mill", "7", "7");

		// The search feature asks the session's public waypoints by name.
		final SearchSourceList sources = new SearchSourceList();
		EventRegistry.fire(app.getServices().get(SearchFeature.class).getSearchEvents().collectNameSourcesEvent, sources);
		final Geocoder2 search = sources.get(sources.size() - 1);
		final List<?> found = search.search("mill", new MapLocation(13.4, 52.5), null, false);
		assertEquals(1, found.size());
		assertEquals("Old Mill", ((CacheEntry) found.get(0)).getName());
		assertNull(search.search("bakery", null, null, false));

		action.release();
		assertNull(createMenu.createGroup(host.getContext(), null, new MapLocation(1, 1)).findAction(StringUtils.toCode("CRLC")));
	}

	@Test
	public void addFriendFromExplorerCreateMenu() throws Exception {
		final LandmarksSession session = signedIn("henry");
		final long ivy = signUp("ivy");
		final ExplorerPage page = app.getExplorerModule().openExplorer(host,
				app.getExplorerModule().getFolderManager().newPlace(new StorageFolder(AppServices.storage.getFolder(true))));
		new FriendActionHandler(session, page);
		final FriendsAccess friends = session.getCache().getRootFolder();
		final CategoryGroup group = new CategoryGroup(host.getContext(), null, new CollectionEntry() {
			public Object getKey() { return friends; }
			public CharSequence getTitle() { return null; }
			public CharSequence getSubtitle() { return null; }
			public Object getAs(Class type) { return friends; }
		});
		EventRegistry.fire(page.getScreen().getEventBus().menuRequested, group);

		// The server refuses while the e-mail address is not verified: the dialog comes back with the reason.
		tap(group, "CRLF");
		final AlertDialog first = latest();
		press(first, DialogInterface.BUTTON_POSITIVE, "ivy");
		await(() -> latest() != first && texts(latest()).contains("not verified"));
		final AlertDialog again = latest();

		final long id = session.getSessionId();
		session.getExplorer().verifyEmail(page, session.getAccount(), false, null);
		await(() -> server.getPin(id) != null && latest() != again);
		press(latest(), DialogInterface.BUTTON_POSITIVE, server.getPin(id));
		await(() -> session.getAccount().isSynced());
		press(again, DialogInterface.BUTTON_POSITIVE, "ivy");
		await(() -> server.friendsOf(id).contains(ivy));
		await(() -> "Friend - Success".equals(ShadowToast.getTextOfLatestToast()));
	}
}

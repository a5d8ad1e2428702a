package app.landmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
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

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The online items' details, the public waypoints' provider page and the explorer's create menu
 * (E7) in the started app, signed in against the stand-in server (stubs/ldks).
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineDetailsTest {

	private LdksServer server;
	private AppContext app;
	private HostContext host;
	private LandmarksSession session;
	private long id;

	@Before
	public void setUp() throws Exception {
		server = new LdksServer(0, new File("stubs/ldks/private_key.pk8"));
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("ldks.server", server.getUrl()).commit();
		AppServices.init(RuntimeEnvironment.getApplication());
		AppResources.setAppContext(RuntimeEnvironment.getApplication());
		final Field shell = AppShell.class.getDeclaredField("session");
		shell.setAccessible(true);
		shell.set(null, null);
		// A user of the server, saved as the app's session, which the granted start restores.
		final byte[] key = AppResources.readRawResource(RawIds.key, 162);
		LdksRequester.sendLdks(null, null, key, SyncCommand.formatStrings(2, "alice", "secret", "alice@x.org"));
		id = LdksUtils.decodeId("alice");
		final OnlineSession online = new OnlineSession(AppServices.storage.getFolder(true), id, key, "test");
		online.connectTo(null, "secret", true);
		online.close();
		final Attributes state = new Attributes();
		state.put("Ldks_Id", id);
		state.put("Ldks_Pwd", "secret");
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(AppServices.storage.getFolder(true), "state")))) {
			Attributes.write(out, state);
		}
		Grants.granted = true;
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		StartRunner.draw(activity.getWindow().getDecorView());
		StartRunner.awaitLoader();
		app = AppShell.getSession();
		host = app.getHost();
		final Field field = LandmarksService.class.getDeclaredField("session");
		field.setAccessible(true);
		session = (LandmarksSession) field.get(app.getServices().get(LandmarksService.class));
		assertTrue(session.isConnected());
	}

	@After
	public void tearDown() {
		server.stop();
		CommunityUrls.urls = new UrlSource();
		Grants.granted = false;
	}

	private ExplorerPage open(Place place) {
		final ExplorerPage page = app.getExplorerModule().openExplorer(host, place);
		ShadowLooper.idleMainLooper();
		page.navigate(place);
		ShadowLooper.idleMainLooper();
		return page;
	}

	private static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	private static <T extends View> List<T> views(View view, Class<T> type, List<T> into) {
		if (type.isInstance(view)) into.add(type.cast(view));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), type, into);
		}
		return into;
	}

	private static View latest() {
		return ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
	}

	private static String texts(View root) {
		final StringBuilder all = new StringBuilder("|");
		for (TextView v : views(root, TextView.class, new ArrayList<TextView>())) {
			if (v.getText().length() > 0) all.append(v.getText()).append('|');
		}
		return all.toString();
	}

	private static void click(View root, int textId) {
		for (TextView v : views(root, TextView.class, new ArrayList<TextView>())) {
			if (s(textId).contentEquals(v.getText())) {
				v.performClick();
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no " + s(textId) + " in " + texts(root));
	}

	/** Picks the row of that id in the latest list-menu dialog. */
	private static void choose(int itemId) {
		final ListView list = views(latest(), ListView.class, new ArrayList<ListView>()).get(0);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((MenuItem) list.getAdapter().getItem(i)).getId() == itemId) {
				list.performItemClick(null, i, i);
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no item " + itemId + " in " + texts(latest()));
	}

	private static String s(int id) {
		return Resources.getString(id);
	}

	@Test
	public void userDetailsShowTheAccountRowsAndFolderDetailsTheOwner() throws Exception {
		final ExplorerPage page = open(new MyLandmarksEntry());
		final SyncEntry account = session.getAccount();
		account.setName("new@x.org");
		session.getExplorer().getFolders().showDetails(page, new LabeledId(id));
		// Not yet verified: the message, Verify and Edit on the e-mail row, Edit on the password row.
		View details = latest();
		String shown = texts(details);
		assertTrue(shown, shown.contains("|" + s(ResourceIds.landmarks_ldks_verify_email_message_s) + "|"));
		assertTrue(shown, shown.contains("|new@x.org|"));
		assertEquals(1, views(details, Button.class, new ArrayList<Button>()).stream().filter(b -> s(ResourceIds.landmarks_ldks_button_verify).contentEquals(b.getText())).count());
		assertEquals(2, views(details, Button.class, new ArrayList<Button>()).stream().filter(b -> s(ResourceIds.core_button_edit).contentEquals(b.getText())).count());
		click(details, ResourceIds.core_button_edit);
		assertNotSame(details, latest());

		account.copyNameToDesc();
		session.getExplorer().getFolders().showDetails(page, new LabeledId(id));
		details = latest();
		shown = texts(details);
		assertFalse(shown, shown.contains(s(ResourceIds.landmarks_ldks_verify_email_message_s)));
		assertFalse(shown, shown.contains("|" + s(ResourceIds.landmarks_ldks_button_verify) + "|"));
		assertTrue(shown, shown.contains("|new@x.org|"));

		session.getExplorer().getFolders().showDetails(page, session.getCache().findFolder(id));
		shown = texts(latest());
		assertTrue(shown, shown.contains("|" + s(ResourceIds.atk_metadata_username) + "|alice|"));
		assertTrue(shown, shown.contains("|" + s(ResourceIds.landmarks_ldks_details_line_visibility) + "|"));
	}

	@Test
	public void providerPageTogglesFilteringAndRefreshesFromTheServer() throws Exception {
		final ExplorerPage page = open(new LandmarksPlace("Alerts"));
		final List<ListCell> cells = views(page.getView(), ListCell.class, new ArrayList<ListCell>());
		assertEquals(1, cells.size());
		final PageSyncController filters = session.getPageSync();
		assertFalse(filters.isFiltering());
		cells.get(0).getCheckBox().performClick();
		assertTrue(filters.isFiltering());
		// The row opens the filter dialog, whose check item switches it back.
		cells.get(0).performClick();
		ShadowLooper.idleMainLooper();
		choose(ResourceIds.core_button_filter);
		assertFalse(filters.isFiltering());
		// The header's menu: Refresh asks the server for the public waypoints around the map.
		((ViewGroup) cells.get(0).getParent()).getChildAt(0).performClick();
		ShadowLooper.idleMainLooper();
		choose(ResourceIds.core_button_refresh);
		await(() -> (s(ResourceIds.core_button_refresh) + ": " + s(ResourceIds.core_toolkit_success)).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void createMenuOfAnOwnFolderOffersWaypointAndCreatesIt() throws Exception {
		final LocalAccess folder = session.getCache().findFolder(id);
		final ExplorerPage page = open(new FolderItem(session, folder));
		page.startBackup();
		ShadowLooper.idleMainLooper();
		choose(StringUtils.toCode("EXLW"));
		final AlertDialog cell = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(texts(cell.getWindow().getDecorView()).contains("|" + s(ResourceIds.landmarks_explorer_name_waypoint) + "|"));
		views(cell.getWindow().getDecorView(), android.widget.EditText.class, new ArrayList<android.widget.EditText>()).get(0).setText("Spring");
		cell.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		await(() -> {
			for (CacheEntry entry : session.getExplorer().store.getStorage().getByKey(folder).getEntries()) {
				if ("Spring".equals(entry.getName())) return true;
			}
			return false;
		});
	}
}

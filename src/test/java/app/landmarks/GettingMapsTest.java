/*
 * Serves three AQX map files from a temporary folder through a local MapsServer and points the
 * app's services setting at it. Each test then launches the app and checks how maps arrive. The
 * cases are a viewed AQX file, map files opened from an explorer folder, the maps page listing of
 * the maps folder, the community list with its download and update flag, and map suggestions. Most
 * checks poll with await, since installs and downloads finish on their own time, and the server is
 * stopped after each test.
 */
package app.landmarks;

import static app.landmarks.LdksActionsTest.await;
import static app.landmarks.LdksActionsTest.views;
import static app.landmarks.LdksExplorerTest.choose;
import static app.landmarks.OnlineMapsTest.openMapsPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Getting maps in the running app: importing an AQX, map files in the file explorer, the custom
 * maps of the maps page, community maps (list, download, update, suggestion) and the service URLs.
 */
@RunWith(RobolectricTestRunner.class)
public class GettingMapsTest {

	private MapsServer server;
	private File served;
	private ActivityController<MainActivity> controller;
	private AppContext app;
	private File maps;

	@Before
	public void setUp() throws Exception {
		StartRunner.clearSession();
		served = Files.createTempDirectory("served").toFile();
		// Each served map names a different tile host; the suggestion test relies on b.tiles.test
		// belonging to map 58.
		serve("57.FRA.AQX", "Pyrenees", "a.tiles.test");
		serve("58.WRLD.AQX", "World roads", "b.tiles.test");
		serve("59.AQX", "Oceans", "c.tiles.test");
		server = new MapsServer(0, served);
		// The services URL is stored before AppServices.init and before any launch, so the app
		// reads this server's address.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(CommunityUrls.SERVICES_SETTING, server.getUrl()).commit();
		AppServices.init(RuntimeEnvironment.getApplication());
		// Installed maps land under getFolder(true); the community list cache sits under
		// getFolder(false).
		maps = new File(AppServices.storage.getFolder(true), "maps");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static String aqx(String name, String host) {
		// A minimal AQX: one source whose single level covers zooms 0-19 and whose tile URL uses
		// the given host.
		return "<aqx version=\"12\"><name>" + name + "</name><source id=\"S\"><name>" + name + "</name><level z=\"0-19\"><server>http://" + host
				+ ":9/{z}/{x}/{y}.png</server></level></source></aqx>";
	}

	private void serve(String file, String name, String host) throws Exception {
		Files.write(new File(served, file).toPath(), aqx(name, host).getBytes(StandardCharsets.UTF_8));
	}

	private static File write(File folder, String file, String name) throws Exception {
		folder.mkdirs();
		return Files.write(new File(folder, file).toPath(), aqx(name, "127.0.0.1").getBytes(StandardCharsets.UTF_8)).toFile();
	}

	private void start(Intent intent) throws Exception {
		controller = StartRunner.launch(intent);
		app = AppShell.getSession();
	}

	private ExplorerPage page() {
		return ((ExplorerScreen) app.getScreenUi().findView(ExplorerScreen.class)).getExplorerOpt();
	}

	/** The names of the rows of the page beside its list. */
	private List<String> rows() {
		final List<String> names = new ArrayList<>();
		for (ItemViewHolder row : views(page().getView(), ItemViewHolder.class, new ArrayList<>())) {
			if (!(row.getParent() instanceof ListView)) names.add(row.name.getText().toString());
		}
		return names;
	}

	private ItemViewHolder row(String name) {
		for (ItemViewHolder row : views(page().getView(), ItemViewHolder.class, new ArrayList<>())) {
			if (name.equals(row.name.getText().toString())) return row;
		}
		// Failing with the name shows which row was missing.
		throw new AssertionError(name);
	}

	/** The items of the list dialog shown last. */
	private static List<MenuItem> menu() {
		final ListView list = views(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), ListView.class, new ArrayList<>()).get(0);
		final List<MenuItem> items = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) items.add((MenuItem) list.getAdapter().getItem(i));
		return items;
	}

	/** The community list, from the maps page's "add new map" row. */
	private void openCommunityList() throws Exception {
		openMapsPage();
		// Waiting for the cached list file ensures the community list is loaded before the add-map
		// row's buttons are pressed.
		await(() -> new File(AppServices.storage.getFolder(false), "maplist.cache").exists());
		for (android.widget.Button button : views(views(page().getView(), ActionRowView.class, new ArrayList<>()).get(0), android.widget.Button.class, new ArrayList<>())) {
			button.performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void suggest(String url, String comment) {
		final AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		// The list dialog's neutral button opens the suggestion form, whose three fields are
		// filled in order: URL, comment, e-mail.
		list.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		final List<EditText> fields = views(shadowOf(form).getView(), EditText.class, new ArrayList<>());
		fields.get(0).setText(url);
		fields.get(1).setText(comment);
		fields.get(2).setText("me@example.org");
		form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private static boolean updateListed(int id, long date) {
		try {
			return new CommunityMapListParser().parseFile(new File(AppServices.storage.getFolder(false), "maplist.cache")).isUpdateAvailable(id, date);
		} catch (java.io.IOException e) {
			// A list that cannot be read yet counts as no update, so await keeps polling.
			return false;
		}
	}

	@Test
	public void aViewedAqxIsInstalledAndShownThenAgainNoTakesTheNextFreeName() throws Exception {
		final File file = write(new File(AppServices.storage.getFolder(true)), "alps.aqx", "Alps");
		start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
		// Viewing the file installs a copy with the USR. prefix and shows it as the first map
		// layer.
		await(() -> new File(maps, "USR.alps.aqx").exists());
		await(() -> !app.getScreenUi().getMapView().getLayers().isEmpty());
		assertEquals("Alps", app.getScreenUi().getMapView().getLayers().get(0).getName());

		// Viewing the same file again asks first; the negative answer installs it once more under
		// the next free name, with " (2)".
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		await(() -> new File(maps, "USR.alps (2).aqx").exists());
	}

	@Test
	public void aMapFileOfAFolderIsInstalledWhenOpened() throws Exception {
		final File folder = new File(AppServices.storage.getFolder(true), "downloads");
		write(folder, "trail.aqx", "Trail");
		start(new Intent(Intent.ACTION_MAIN));
		app.getExplorerModule().openExplorer(app.getHost(), app.getExplorerModule().getFolderManager().newPlace(new StorageFolder(folder.getPath())));
		await(() -> views(page().getView(), ItemViewHolder.class, new ArrayList<>()).stream().anyMatch(r -> r.name.getText().toString().equals("trail.aqx")));
		// The explorer row names the file type; tapping the row installs the map.
		assertEquals("AlpineQuest AQX file", row("trail.aqx").subtitle.getText().toString());
		row("trail.aqx").performClick();
		await(() -> new File(maps, "USR.trail.aqx").exists());
	}

	@Test
	public void aMobacXmlMapOfAFolderKeepsItsExtensionAndShows() throws Exception {
		final File folder = new File(AppServices.storage.getFolder(true), "downloads");
		folder.mkdirs();
		// A MOBAC-style XML source with $-placeholders; installed under the USR. prefix, it keeps
		// its .xml extension.
		Files.write(new File(folder, "canal.xml").toPath(), "<customMapSource><name>Canal</name><url>http://127.0.0.1:9/{$z}/{$x}/{$y}.png</url></customMapSource>"
				.getBytes(StandardCharsets.UTF_8));
		start(new Intent(Intent.ACTION_MAIN));
		app.getExplorerModule().openExplorer(app.getHost(), app.getExplorerModule().getFolderManager().newPlace(new StorageFolder(folder.getPath())));
		shadowOf(Looper.getMainLooper()).idle();
		row("canal.xml").performClick();
		await(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return !app.getScreenUi().getMapView().getLayers().isEmpty();
			}
		});
		assertTrue(new File(maps, "USR.canal.xml").exists());
		assertEquals("Canal", app.getScreenUi().getMapView().getLayers().get(0).getName());
	}

	@Test
	public void theMapsPageListsTheFolderMapsByTitleHiddenOnesSkippedOldFolderMapsMovedIn() throws Exception {
		// b.AQX goes in maps and a.aqx in the custom-maps folder beside it; .c.AQX is hidden, and
		// OSM.AQX is the fourth file.
		write(maps, "b.AQX", "beta");
		write(new File(maps.getParentFile(), "custom-maps"), "a.aqx", "Alpha");
		write(maps, ".c.AQX", "Hidden file");
		write(maps, "OSM.AQX", "Built-in copy");
		start(new Intent(Intent.ACTION_MAIN));
		// At start, the custom-maps file is moved into maps.
		assertTrue(new File(maps, "a.aqx").exists());
		openMapsPage();
		// The hidden file and OSM.AQX are not listed; the other two are listed by title.
		assertEquals(List.of("Alpha", "beta"), rows());
	}

	@Test
	public void theCommunityListIsCachedGroupedAndAPickedMapInstalledThenFlaggedForUpdate() throws Exception {
		start(new Intent(Intent.ACTION_MAIN));
		openCommunityList();
		final List<String> titles = new ArrayList<>();
		for (MenuItem item : menu()) titles.add(item.isView() ? "[" + views(item.getView(), TextView.class, new ArrayList<>()).get(0).getText() + "]" : item.getTitle().toString());
		// Bracketed headers group the served maps, and the first group holds no map.
		assertEquals(List.of("[★ Featured maps]", "[World maps]", "Oceans", "World roads", "[Local maps]", "Pyrenees"), titles);

		// Picking id 57 downloads its file unchanged as COM.57.AQX and shows it.
		choose(57);
		final File com = new File(maps, "COM.57.AQX");
		await(com::exists);
		assertEquals(aqx("Pyrenees", "a.tiles.test"), new String(Files.readAllBytes(com.toPath()), StandardCharsets.UTF_8));
		await(() -> !app.getScreenUi().getMapView().getLayers().isEmpty());

		// the service changes the map: once the list is refreshed, its menu offers the update as news
		new File(served, "57.FRA.AQX").setLastModified(com.lastModified() + 60000);
		// Firing the settings' refresh event refetches the list; await waits until it reports an
		// update for 57 newer than the local copy.
		EventRegistry.fire(app.getSettings().refreshEvent, app.getHost());
		await(() -> updateListed(57, com.lastModified()));
		openMapsPage();
		row("Pyrenees").performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The long-press menu holds an update item drawn in the news colour.
		final MenuItem update = menu().stream().filter(i -> i.getId() == ResourceIds.core_button_update).findFirst().get();
		assertEquals(ColorIds.atk_framework_group_news, update.getColor());
	}

	@Test
	public void aSuggestionIsTakenAnsweredWithAMapOrReopened() throws Exception {
		start(new Intent(Intent.ACTION_MAIN));
		openCommunityList();
		suggest("http://new.tiles.test/{z}/{x}/{y}.png", "Hiking");
		// The server receives one suggestion with the e-mail from the form, and the app then shows
		// a toast ending in "Success".
		await(() -> server.getSuggestions().size() == 1);
		assertEquals("me@example.org", server.getSuggestions().get(0).get("email"));
		await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("Success"));

		// the service has the map: it is downloaded
		openCommunityList();
		// A URL on b.tiles.test, the host of map 58, ends with COM.58.AQX being downloaded.
		suggest("http://b.tiles.test/roads", "Roads");
		await(() -> new File(maps, "COM.58.AQX").exists());

		// no comment: the form opens again, filled
		openCommunityList();
		suggest("http://other.tiles.test/", "");
		// The reopened form keeps the URL in its first field.
		await(() -> views(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), EditText.class, new ArrayList<>()).size() == 3
				&& "http://other.tiles.test/".equals(views(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), EditText.class, new ArrayList<>()).get(0).getText().toString()));
		assertNotNull(app);
	}
}

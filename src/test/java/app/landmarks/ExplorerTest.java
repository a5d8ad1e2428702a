/*
 * Starts the app under Robolectric before each test and drives its folder explorer through the
 * views and menus a user would touch. Helpers build folder trees on disk, open a page on a folder,
 * find shown views by text, and pick entries from the latest menu dialog. The tests then check
 * screen texts, files on disk, toasts, started intents, and the place restored after the activity
 * is destroyed and launched again. Several tests first switch off all-files access, which changes
 * what the explorer shows and offers for folders outside the app's storage.
 */
package app.landmarks;

import static app.landmarks.ProximityAppTest.confirm;
import static app.landmarks.LdksActionsTest.find;
import static app.landmarks.LdksActionsTest.views;
import static app.landmarks.StartRunner.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The folder explorer of the started app: browsing, the folder menu, import, Files, the remembered place. */
@RunWith(RobolectricTestRunner.class)
public class ExplorerTest {

	/**
	 * Kept so a test can destroy the activity and start() can launch a new one.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private AppContext app;
	private ExplorerModule explorer;

	@Before
	public void startTheApp() throws Exception {
		start();
	}

	private void start() throws Exception {
		StartRunner.clearSession();
		controller = StartRunner.launch(null);
		activity = controller.get();
		app = AppShell.getSession();
		explorer = app.getExplorerModule();
	}

	/** Scoped storage without all-files access: folders outside the app's have a limited access. */
	private static void denyAllFilesAccess() {
		final Context context = RuntimeEnvironment.getApplication();
		// Setting MODE_ERRORED on the all-files app-op for this process's uid and package is how
		// the test switches that access off.
		shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
				Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
	}

	/**
	 * Creates each relative name under parent: names ending in .txt become empty files and all
	 * others become folders, with missing parents created first. Returns parent so calls can be
	 * nested.
	 */
	private static File folder(File parent, String... names) throws Exception {
		for (String name : names) {
			final File file = new File(parent, name);
			file.getParentFile().mkdirs();
			if (name.endsWith(".txt")) file.createNewFile();
			else file.mkdirs();
		}
		return parent;
	}

	private ExplorerPage open(File folder) throws Exception {
		// The place comes from the explorer's folder manager, and settle lets the listing finish
		// before the page is returned.
		final ExplorerPage page = explorer.openExplorer(app.getHost(), explorer.getFolderManager().newPlace(new StorageFolder(folder)));
		settle();
		return page;
	}

	private View shown(String text) {
		// Walks every view of the window and returns the first shown one whose text contains the
		// string or whose content description equals it; returns null when nothing matches.
		for (View view : views(activity.getWindow().getDecorView(), View.class, new ArrayList<View>())) {
			if (view.isShown() && (view instanceof TextView && ((TextView) view).getText().toString().contains(text)
					|| text.equals(view.getContentDescription()))) return view;
		}
		return null;
	}

	/** Taps the shown view with the text (or its row that takes the tap). */
	private void tap(String text) {
		View view = shown(text);
		while (!view.hasOnClickListeners()) view = (View) view.getParent();
		view.performClick();
	}

	/** The folder menu of the page's first row: its item texts; choose taps the one given. */
	private List<String> menu(ExplorerPage page, String choose) throws Exception {
		// The first row must have a menu; if showItemMenu returns false, the test fails here.
		assertTrue(page.getAdapter().showItemMenu(0));
		return pick(choose);
	}

	/** The latest menu's item texts; taps the one given. */
	private List<String> pick(String choose) throws Exception {
		// Runs queued main-thread work so the menu dialog exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		final ListView list = find(shadowOf(dialog).getView(), ListView.class, null);
		final List<String> items = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			final MenuItem item = (MenuItem) list.getAdapter().getItem(i);
			// Entries that are views rather than text items are left out of the returned list, but
			// the match below still checks every entry.
			if (!item.isView()) items.add(String.valueOf(item));
			// The click happens inside the loop, yet the loop goes on and still collects the
			// remaining texts.
			if (String.valueOf(item).equals(choose)) list.performItemClick(null, i, i);
		}
		settle();
		return items;
	}

	@Test
	public void aFolderCountsItsLandmarkFilesRowsSoItsOtherFileIsNotReported() throws Exception {
		final File mixed = folder(new File(AppServices.storage.getFolder(true), "mixed"), "notes.txt");
		new File(mixed, "walk.ldk").createNewFile();
		open(mixed);
		final List<String> screen = StartRunner.texts(activity.getWindow().getDecorView());
		// The landmark file is listed by name, and the text file beside it produces no
		// unknown-file line.
		assertTrue(screen.toString(), screen.contains("walk.ldk") && !screen.toString().contains("unknown file"));
	}

	@Test
	public void aPageCoversTheMapWithTheThemesOpaqueWindowBackground() throws Exception {
		final View page = open(new File(AppServices.storage.getFolder(true))).getView();
		// The page must have an opaque background and be as tall as the content view, so the map
		// does not show through.
		assertEquals(PixelFormat.OPAQUE, page.getBackground().getOpacity());
		assertEquals(app.getScreenUi().getContentView().getHeight(), page.getHeight());
	}

	@Test
	public void browsingListsSortedSubfoldersWithCountsAndUnknownFilesAndBackGoesUpToTheRoot() throws Exception {
		// The feature set hands out the same explorer module as the session.
		assertSame(explorer, app.getFeatures().get(FeatureSet.class).getExplorer());
		final File root = new File(AppServices.storage.getFolder(true));
		// Folder a holds one folder and one text file, b is empty, and notes.txt is the folder's
		// only unknown file.
		final File maps = folder(new File(root, "maps"), "b", "a/one", "a/two.txt", "notes.txt");
		final ExplorerPage page = open(maps);

		final List<String> screen = StartRunner.texts(activity.getWindow().getDecorView());
		// The header row right after Folders names the open folder.
		assertEquals("maps", screen.get(screen.indexOf("Folders") + 1));
		assertTrue(screen.toString(), screen.containsAll(java.util.Arrays.asList(
				"a", "1 folder - 1 file", "b", "0 folders - 0 files", "1 unknown file")));
		// Subfolders are sorted by name, and the unknown-file line comes after them.
		assertTrue(screen.indexOf("a") < screen.indexOf("b") && screen.indexOf("b") < screen.indexOf("1 unknown file"));

		// the loading view's status line shows each new status
		final LoadingPlaceView loading = new LoadingPlaceView(app.getHost(), page.getPlace());
		loading.setAction("Listing");
		loading.setAction("Counting");
		shadowOf(Looper.getMainLooper()).idle();
		// Only the latest action is shown once the main looper has run.
		assertEquals("Counting", loading.messageView.getText().toString());

		// The first back goes from maps to the storage root, which has no parent; the second back
		// closes the explorer and leaves no views.
		EventRegistry.dispatch(app.getScreenUi().getContentEvents().back);
		settle();
		assertEquals(new StorageFolder(root), page.getPlace().get(StorageFolder.class));
		assertFalse(page.getPlace().hasParent());
		EventRegistry.dispatch(app.getScreenUi().getContentEvents().back);
		settle();
		assertFalse(app.getScreenUi().hasViews());
	}

	@Test
	public void folderMenuRenamesAndDeletesOnDiskAndOffersCutOnlyWhenWritable() throws Exception {
		final File maps = folder(new File(AppServices.storage.getFolder(true), "maps"), "old/inner.txt");
		final ExplorerPage page = open(maps);
		// The first row is old, the only entry in maps; on writable app storage its menu includes
		// Cut, Rename and Delete.
		assertEquals("[Browse, Bookmark, Details, Copy, Cut, Rename, Delete]", menu(page, "Rename").toString());
		final AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
		find(shadowOf(rename).getView(), EditText.class, null).setText("new");
		// The positive button confirms the rename, and the folder moves together with its
		// contents.
		rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(new File(maps, "new/inner.txt").exists());
		assertFalse(new File(maps, "old").exists());
		assertEquals("Item renamed.", ShadowToast.getTextOfLatestToast());

		menu(page, "Delete");
		// Delete asks first, and confirm answers that dialog.
		confirm();
		settle();
		assertFalse(new File(maps, "new").exists());
		assertEquals("Item deleted.", ShadowToast.getTextOfLatestToast());
		// After the deletion the page still shows its Folders header but no longer lists the
		// removed folder.
		assertTrue(StartRunner.texts(activity.getWindow().getDecorView()).contains("Folders"));
		assertFalse(StartRunner.texts(activity.getWindow().getDecorView()).contains("new"));

		denyAllFilesAccess();
		// For a folder outside the app's storage without all-files access, the menu leaves out
		// Cut, Rename and Delete.
		final ExplorerPage outside = open(folder(Files.createTempDirectory("shared").toFile(), "sub"));
		assertEquals("[Browse, Bookmark, Details, Copy]", menu(outside, "Copy").toString());
		// Copy puts the folder on the page's clipboard under its title.
		assertEquals("sub", outside.getClipboard().getEntries().get(0).getTitle());
	}

	@Test
	public void pasteCopiesACopiedFolderAndMovesACutOneIntoAnotherFolder() throws Exception {
		final File maps = folder(new File(AppServices.storage.getFolder(true), "maps"), "a/in/x.txt", "b", "c");
		// First copies a into b, then cuts a into c; after the cut, a is gone from maps.
		for (String[] paste : new String[][] { { "Copy", "b" }, { "Cut", "c" } }) {
			menu(open(maps), paste[0]);
			// The menu that startBackup opens on the target page holds the Paste entry.
			open(new File(maps, paste[1])).startBackup();
			pick("Paste");
			assertTrue(paste[1], new File(maps, paste[1] + "/a/in/x.txt").exists());
		}
		assertFalse(new File(maps, "a").exists());
		// Cutting d's empty subfolder and pasting it into e moves even an empty folder.
		folder(maps, "d/empty", "e");
		menu(open(new File(maps, "d")), "Cut");
		open(new File(maps, "e")).startBackup();
		pick("Paste");
		assertTrue(new File(maps, "e/empty").isDirectory());
		assertFalse(new File(maps, "d/empty").exists());
	}

	@Test
	public void importStartsThePickerAndHandsThePickedDocumentOnWithItsPermissionTaken() throws Exception {
		denyAllFilesAccess();
		final File shared = folder(Files.createTempDirectory("shared").toFile(), "sub", "track.gpx.txt");
		open(shared);
		final List<String> screen = StartRunner.texts(activity.getWindow().getDecorView());
		// Without all-files access, the page shows both permission notices and the Import entry.
		assertTrue(screen.toString(), screen.containsAll(java.util.Arrays.asList(
				"The app has no permission to read this folder. Activate", "Access to this folder is limited. More", "Import")));

		final List<String> imported = new ArrayList<>();
		// Records the module name of each import event, so the test can count what was handed on.
		app.getSettings().importEvent.addListener(new EventListener() {
			@Override
			public boolean handleEvent(EventKey key, EventData data) {
				imported.add(((ModuleData) data.get(0)).getName());
				return true;
			}
		});
		tap("Import");
		// Peeking leaves the started intent queued, so the next call can still read its request
		// code.
		final Intent picker = shadowOf(activity).peekNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
		assertEquals("*/*", picker.getType());
		assertEquals(StringUtils.toCode("OD"), shadowOf(activity).getNextStartedActivityForResult().requestCode);
		final Uri document = Uri.parse("content://com.android.externalstorage.documents/document/primary%3Atrack.gpx");
		// The resolver returns this small GPX body when the document is opened.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(document,
				new ByteArrayInputStream("<gpx/>".getBytes()));
		// The result carries the read grant, and the app then holds a persisted permission for the
		// document.
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
		settle();
		assertEquals(document, activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
		assertEquals(1, imported.size());
		// The explorer closes once the document has been handed on.
		assertFalse(app.getScreenUi().hasViews());

		open(shared);
		// With activity checks on, Robolectric refuses to start an intent that no activity
		// resolves, so the second Import ends in the toast below.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tap("Import");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("The data received from the other application could not be opened.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openFilesOffersTheFileManagerOnFolderPlacesAndTheWarningOpensTheFolder() throws Exception {
		// Registers a documents UI activity for the storage-root view intent, so the explorer can
		// offer Open 'Files'.
		final ResolveInfo files = new ResolveInfo();
		files.activityInfo = new ActivityInfo();
		files.activityInfo.packageName = "com.android.documentsui";
		files.activityInfo.name = "FilesActivity";
		final Intent filesIntent = new Intent(Intent.ACTION_VIEW).setDataAndType(
				Uri.parse("content://com.android.externalstorage.documents/root/primary"), "vnd.android.document/root");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(filesIntent, files);
		denyAllFilesAccess();
		// The button is looked for on a folder outside app storage, with all-files access denied.
		final ExplorerPage page = open(folder(Files.createTempDirectory("shared").toFile(), "sub"));

		final View open = shown("Open 'Files'");
		assertNotNull(open);
		assertTrue(open.isEnabled());
		open.performClick();
		// The button opens the storage root registered above.
		assertEquals(filesIntent.getData(), shadowOf(activity).getNextStartedActivity().getData());
		// More, in the limited-access notice, starts a VIEW intent.
		tap("More");
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

		// On a place that is not a folder, the button is disabled.
		page.navigate(new EmptyPlace());
		settle();
		assertFalse(open.isEnabled());
	}

	@Test
	public void aRestartRestoresThePlaceAndListPositionAndADeletedFolderFallsBackToTheFirstPlace() throws Exception {
		final File root = new File(AppServices.storage.getFolder(true));
		final File maps = new File(root, "maps");
		// Thirty two-digit names, f10 to f39, so name order matches number order and the list is
		// long enough for position 20.
		for (int i = 10; i < 40; i++) folder(maps, "f" + i);
		ExplorerPage page = open(maps);
		page.setListSelection_UIT(20);
		settle();
		// Destroying the activity before start() acts as a restart of the app.
		controller.pause().stop().destroy();

		start();
		// ensureExplorer reopens the explorer, which comes back on the remembered folder at list
		// position 20.
		explorer.ensureExplorer();
		settle();
		page = ((ExplorerScreen) app.getScreenUi().findView(ExplorerScreen.class)).getExplorerOpt();
		assertEquals(new StorageFolder(maps), page.getPlace().get(StorageFolder.class));
		assertEquals(20, page.getListSelection_UIT());
		controller.pause().stop().destroy();

		// With maps deleted, the remembered place is gone, and the reopened explorer falls back to
		// the storage root.
		for (File sub : maps.listFiles()) sub.delete();
		maps.delete();
		start();
		explorer.ensureExplorer();
		settle();
		page = ((ExplorerScreen) app.getScreenUi().findView(ExplorerScreen.class)).getExplorerOpt();
		assertEquals(new StorageFolder(root), page.getPlace().get(StorageFolder.class));
	}
}

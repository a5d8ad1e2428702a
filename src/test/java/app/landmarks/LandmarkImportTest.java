/*
 * Drives the started app under Robolectric to check how landmark files get in and out: the
 * explorer's Import and Import all buttons turning GeoJSON into .ldk files, Open with starting a
 * viewer intent, IntentFileImporter copying a content URI into a folder, and the text editor
 * saving or staying read-only. Each test starts from a cleared session and a freshly launched
 * MainActivity, then writes its input files under the app's storage folder. It acts through the
 * real views with find, click and answer, and each of those settles so posted work finishes before
 * any assertion.
 */
package app.landmarks;

import static app.landmarks.LdksActionsTest.find;
import static app.landmarks.StartRunner.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Import of landmark files from the explorer, files received by URI, and the text editor, in the started app. */
@RunWith(RobolectricTestRunner.class)
public class LandmarkImportTest {

	/**
	 * The launched activity; click and editorPage search its decor view for buttons and editor
	 * pages.
	 */
	private MainActivity activity;
	private AppContext app;
	/**
	 * The app's storage folder from getFolder(true); single imports write their .ldk here, while
	 * Import all writes beside the source files.
	 */
	private File root;

	@Before
	public void startTheApp() throws Exception {
		// Clearing before the launch keeps a previous test's session out of this one.
		StartRunner.clearSession();
		activity = StartRunner.launch(null).get();
		app = AppShell.getSession();
		root = new File(AppServices.storage.getFolder(true));
	}

	/**
	 * Creates the parent folders and writes the text after turning every single quote into a
	 * double quote, so tests can write JSON without escaping; the charset lets a test store
	 * non-UTF-8 bytes, e.g. ISO-8859-1 for Zürich.
	 */
	private static File write(File file, String text, String charset) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.replace('\'', '"').getBytes(charset));
		return file;
	}

	/**
	 * A minimal GeoJSON Point feature at [7,46] whose name property is the given name; its single
	 * quotes become double quotes in write.
	 */
	private static String point(String name) {
		return "{'type':'Feature','geometry':{'type':'Point','coordinates':[7,46]},'properties':{'name':'" + name + "'}}";
	}

	/**
	 * Reads the .ldk back and gives the name metadata of the first entry in the backup's root, so
	 * tests check the content and not only that the file exists.
	 */
	private static String nameIn(File ldk) throws Exception {
		return ((CacheEntry) LandmarkFiles.readLandmarks(ldk).getBackup().root().entryAt(0)).metadata().get("name");
	}

	/**
	 * Opens the explorer on the folder as a new place and settles, so the folder's buttons are in
	 * the view tree.
	 */
	private File openExplorerAt(File folder) throws Exception {
		final ExplorerModule explorer = app.getExplorerModule();
		explorer.openExplorer(app.getHost(), explorer.getFolderManager().newPlace(new StorageFolder(folder)));
		settle();
		return folder;
	}

	/**
	 * Clicks the first Button anywhere in the activity's views that shows this text.
	 */
	private void click(String button) throws Exception {
		find(activity.getWindow().getDecorView(), Button.class, button).performClick();
		settle();
	}

	/**
	 * which is one of the DialogInterface.BUTTON_ constants, pressed on the newest alert dialog.
	 */
	private void answer(int which) throws Exception {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		settle();
	}

	@Test
	public void aFolderWithGeoJsonOffersItsImportWhichWritesTheLdkAndAnExistingTargetAsksThenTakesTheNextFreeName() throws Exception {
		final File trips = new File(root, "trips");
		write(new File(trips, "peaks.geojson"), point("Summit"), "UTF-8");
		// notes.txt sits beside the GeoJSON as a file with no landmarks; the Import offer is
		// checked for peaks.geojson by name.
		write(new File(trips, "notes.txt"), "no landmarks", "UTF-8");
		openExplorerAt(trips);
		assertTrue(StartRunner.texts(activity.getWindow().getDecorView()).contains("Import: peaks.geojson"));

		// The first import writes peaks.ldk into the storage root, not into trips.
		click("Import");
		assertEquals("Summit", nameIn(new File(root, "peaks.ldk")));

		// Importing again finds peaks.ldk present, so a question appears whose positive button is
		// Open; the negative answer writes under the next free name, peaks (2).ldk, and no (3)
		// file is made.
		click("Import");
		final AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Open", question.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Summit", nameIn(new File(root, "peaks (2).ldk")));
		assertFalse(new File(root, "peaks (3).ldk").exists());
	}

	@Test
	public void importAllAsksOnceUsesTheDialogsFolderAndCharsetAndSkipsABadFile() throws Exception {
		final File trips = new File(root, "trips");
		// good.geojson is stored in ISO-8859-1, so its ü reads back right only if the dialog's
		// charset is applied; bad.geojson stops partway through an object.
		write(new File(trips, "good.geojson"), point("Zürich"), "ISO-8859-1");
		write(new File(trips, "bad.geojson"), "{'type':", "UTF-8");
		openExplorerAt(trips);

		click("Import all");
		final View form = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// The dialog's folder button shows the explorer's folder path, so Import all starts from
		// there.
		assertNotNull("starts at the explorer's folder", find(form, Button.class, new StorageFolder(trips).getPath()));
		final Spinner charsets = find(form, Spinner.class, null);
		// Selects ISO-8859-1 by calling the spinner's listener directly, matching each MenuItem's
		// String tag rather than its label.
		for (int i = 0; i < charsets.getAdapter().getCount(); i++) {
			if ("ISO-8859-1".equals(((MenuItem) charsets.getAdapter().getItem(i)).getTag(String.class))) {
				charsets.getOnItemSelectedListener().onItemSelected(charsets, null, i, i);
			}
		}
		answer(DialogInterface.BUTTON_POSITIVE);

		// Each .ldk lands beside its source; the broken file gets no output while the good one
		// still imports.
		assertEquals("Zürich", nameIn(new File(trips, "good.ldk")));
		assertFalse(new File(trips, "bad.ldk").exists());
	}

	@Test
	public void openWithStartsAViewerOnTheFilesContentUriWithItsType() throws Exception {
		final File file = write(new File(root, "trips/peaks.geojson"), point("Summit"), "UTF-8");
		final Uri uri = ResourceCompat.getUriForFile(activity, file, FileProviders.DEFAULT_PROVIDER);
		final ResolveInfo viewer = new ResolveInfo();
		viewer.activityInfo = new ActivityInfo();
		viewer.activityInfo.packageName = "org.example.viewer";
		viewer.activityInfo.name = "ViewerActivity";
		// The shadow package manager is told that a viewer resolves ACTION_VIEW for this provider
		// URI with the application/geo+json type, so Open with has an activity to start.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/geo+json"), viewer);
		openExplorerAt(file.getParentFile());

		click("Open with");
		// The started intent must carry the same content URI, the type and the read-grant flag,
		// which the viewer needs to read the URI.
		final Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(uri, started.getData());
		assertEquals("application/geo+json", started.getType());
		assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}

	@Test
	public void aReceivedUriIsCopiedUnderAUniqueNameAnEscapingNameIsRefusedAndACancelledCopyDeleted() throws Exception {
		final File folder = new File(root, "received");
		// trip.gpx already exists, so the received copy has to go to trip (2).gpx.
		write(new File(folder, "trip.gpx"), "old", "UTF-8");
		final Uri uri = Uri.parse("content://org.example.sender/trip");
		shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("<gpx/>".getBytes(StandardCharsets.UTF_8)));
		final List<File> handled = new ArrayList<>();
		// The importer's handler only records each file it is given, so handled shows what
		// importFile produced.
		final IntentFileImporter importer = new IntentFileImporter((file, progress) -> handled.add(file));
		final ProgressRunner runner = new ProgressRunner(app.getHost(), "Import", "test");

		// importFile returns true and, after settle, the handler has the copy under the unique
		// name with the streamed <gpx/> content.
		assertTrue(importer.importFile(ContentIntent.create(activity, uri, "trip.gpx"), new StorageFolder(folder), ".gpx", runner));
		settle();
		assertEquals(new File(folder, "trip (2).gpx"), handled.get(0));
		assertEquals("<gpx/>", FileIO.read(handled.get(0)));

		try {
			// A name of .. would leave the target folder, so importFile throws IOException and the
			// handler gets no second file.
			importer.importFile(ContentIntent.create(activity, uri, ".."), new StorageFolder(folder), "", runner);
			fail();
		} catch (IOException e) {
			assertEquals(1, handled.size());
		}

		final File copy = new File(folder, "cancelled.gpx");
		// The progress object reports cancelled at once, so copyToFile returns false and leaves no
		// cancelled.gpx behind.
		assertFalse(FileCopier.copyToFile(FileUris.fromFile(new File(folder, "trip.gpx")), copy, new GeocodeQuery() {
			@Override
			public CharSequence setAction(CharSequence action) {
				return null;
			}

			@Override
			public boolean onProgress(long remain, long total) {
				return false;
			}

			@Override
			public boolean isCanceled() {
				return true;
			}
		}));
		assertFalse(copy.exists());
	}

	/**
	 * Finds the EditText showing the text, climbs its parents to the first one whose parent holds
	 * a view labelled Close, and gives that parent: the page with both the text and its toolbar.
	 * Gives null when no EditText shows the text, which tests use to see the editor closed.
	 */
	private View editorPage(String text) {
		View view = find(activity.getWindow().getDecorView(), EditText.class, text);
		while (view != null && !(view.getParent() instanceof ViewGroup && find((View) view.getParent(), View.class, "Close") != null)) {
			view = (View) view.getParent();
		}
		return view == null ? null : (View) view.getParent();
	}

	@Test
	public void theEditorSavesUtf8ThroughItsHandlerAndAsksBeforeClosingWithChanges() throws Exception {
		final File file = write(new File(root, "notes.txt"), "alt", "UTF-8");
		// The handler records the bytes it is asked to write and the last dirty flag, so the test
		// sees what the editor saves without the file being written.
		final List<byte[]> written = new ArrayList<>();
		final boolean[] reported = { false };
		app.openEditor(app.getHost(), file, new EditorSaveHandler() {
			@Override
			public void setSource(ToolbarSource source) {
			}

			@Override
			public void setDirty(boolean modified) {
				reported[0] = modified;
			}

			@Override
			public boolean writeContent(ProgressRunner task, byte[] buffer) {
				written.add(buffer);
				return true;
			}
		});
		settle();
		final View page = editorPage("alt");
		final View save = find(page, View.class, "Save");
		// Save starts disabled and is enabled by the first edit.
		assertFalse(save.isEnabled());
		find(page, EditText.class, "alt").setText("Grüße");
		assertTrue(save.isEnabled());

		// Closing with unsaved text asks first; the positive answer saves, so the bytes must be
		// the UTF-8 encoding of Grüße, the handler must have been told of the change, and the page
		// must be gone.
		find(page, View.class, "Close").performClick();
		settle();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertArrayEquals("Grüße".getBytes(StandardCharsets.UTF_8), written.get(0));
		assertTrue(reported[0]);
		assertNull(editorPage("Grüße"));
	}

	@Test
	public void aNullSaveHandlerOpensReadOnlyAReadErrorShowsReadOnlyAndTheTextSizeIsKept() throws Exception {
		final File file = write(new File(root, "log.txt"), "line", "UTF-8");
		// With NullEditorSaveHandler the text field is disabled and there is no Save view.
		app.openEditor(app.getHost(), file, new NullEditorSaveHandler());
		settle();
		final View page = editorPage("line");
		assertFalse(find(page, EditText.class, "line").isEnabled());
		assertNull(find(page, View.class, "Save"));

		// Choosing Large in the Size dialog stores 17 under TxtEdit_TxtSz in the settings'
		// preferences.
		find(page, View.class, "Size").performClick();
		settle();
		final android.widget.ListView sizes = find(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), android.widget.ListView.class, null);
		for (int i = 0; i < sizes.getAdapter().getCount(); i++) {
			if ("Large".equals(String.valueOf(sizes.getAdapter().getItem(i)))) sizes.performItemClick(null, i, i);
		}
		assertEquals(17f, app.getSettings().getPreferences().getFloat("TxtEdit_TxtSz", 0), 0);
		find(page, View.class, "Close").performClick();
		settle();

		// Opening the storage folder itself as a file fails to read, and the error is shown in a
		// disabled EditText.
		app.openEditor(app.getHost(), root, new EditorSaveHandler() {
			@Override
			public void setSource(ToolbarSource source) {
			}

			@Override
			public void setDirty(boolean modified) {
			}

			@Override
			public boolean writeContent(ProgressRunner task, byte[] buffer) {
				return true;
			}
		});
		settle();
		final EditText error = find(activity.getWindow().getDecorView(), EditText.class, null);
		assertFalse(error.isEnabled());
	}
}

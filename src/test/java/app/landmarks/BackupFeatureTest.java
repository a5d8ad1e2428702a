/*
 * Drives the backup feature end to end through MainActivity under Robolectric. The tests open the
 * Backup – Restore list from the action menu, make backups with some entries unticked, and restore
 * both from the list and from a view intent. They also copy, share, show details of and delete an
 * archive from its row's menu, and check what blocks a backup. setUp seeds the app folder with a
 * notes folder and two files, and start registers a contributor that adds a notes entry, so every
 * archive holds notes beside the app's own entries. The helpers find views by type or text, and
 * await lets the app's worker threads end between steps.
 */
package app.landmarks;

import static app.landmarks.LdksActionsTest.latest;
import static app.landmarks.LdksActionsTest.views;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class BackupFeatureTest {

	private ActivityController<MainActivity> controller;
	private AppContext app;
	private BackupModule module;
	/** The test contributor's folder, backed up as entry "notes" at the top of the archive. */
	private File notes;

	@Before
	public void setUp() throws Exception {
		// Clears any session left by an earlier test before the services are set up again.
		StartRunner.clearSession();
		AppServices.init(RuntimeEnvironment.getApplication());
		// Gives the app folder ample free space, so the destination checks pass unless a test
		// changes it.
		ShadowStatFs.registerStats(AppServices.storage.getFolder(true), 1000000, 900000, 900000);
		notes = new File(AppServices.storage.getFolder(true), "notes");
		notes.mkdirs();
		Files.write(new File(notes, "a.txt").toPath(), "alpha".getBytes(StandardCharsets.UTF_8));
		// Two files in subfolders of the app folder; the first test checks that each lands in an
		// archive exactly once.
		for (String path : new String[] {"tracks/x.trk", "dem/d.hgt"}) {
			Files.write(FileUtils.withParentDirs(new File(AppServices.storage.getFolder(true), path)).toPath(), path.getBytes(StandardCharsets.UTF_8));
		}
	}

	private void start(Intent intent) throws Exception {
		// The listener passed to the launch adds the contributor to the session's factories, so
		// the notes entry appears in each entry tree built after that.
		controller = StartRunner.launch(intent, new EventListener() {
			@Override
			public void onEvent(EventKey key, EventData data) {
				AppShell.getSession().getFactories().addContributor(new BackupContributor() {
					@Override
					public void contribute(ItemTree tree) {
						tree.add(ItemGroup.create("Test").add(ItemSection.create(null)
								.add(BackupEntry.create("notes", new StorageFolder(notes), 1, 6))));
					}

					@Override
					public void contributeWorkspace(ItemTree tree, Workspace workspace, String root) {
					}
				});
			}
		});
		app = AppShell.getSession();
		module = app.getFactories();
		await();
	}

	/** Lets the app's threads (loaders, progress runners) end and the UI queue run; also used by IntentsReportTest. */
	static void await() throws InterruptedException {
		// Each of five rounds drains the main looper and then joins each live thread with one of
		// these names for at most 20 seconds; the final idle runs whatever those threads posted.
		for (int round = 0; round < 5; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				final String name = thread.getName();
				if (name.startsWith("CreateBackup") || name.equals("ExplorerLoader") || name.equals("RestoreBackup")
						|| name.equals("IntentHandler") || name.equals("BackupCopy") || name.equals("ErrorReporter")) {
					thread.join(20000);
				}
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens Backup – Restore from the action bar's menu; its rows are the list's. */
	private ListView openBackups() throws Exception {
		// items is private, so reflection reads the action menu's buttons to find the backup item
		// and click it.
		final Field items = ActionMenu.class.getDeclaredField("items");
		items.setAccessible(true);
		for (Object button : (List<?>) items.get(app.getScreenUi().getActionMenu())) {
			for (Object item : ((MenuButton) button).getItems()) {
				if (item instanceof IconMenuItem2 && ((IconMenuItem2) item).getItemId() == ResourceIds.core_button_backup) {
					assertEquals("Backup – Restore", ((IconMenuItem2) item).getTitle().toString());
					((IconMenuItem2) item).getClickListener().onClick_UIT(item, ResourceIds.core_button_backup);
				}
			}
		}
		await();
		// The backup list is the ListView whose adapter is a BackupItemAdapter.
		for (View list : views(app.getActivity().getWindow().getDecorView(), ListView.class, new ArrayList<>())) {
			if (((ListView) list).getAdapter() instanceof BackupItemAdapter) {
				return (ListView) list;
			}
		}
		throw new AssertionError("no backup list");
	}

	private static Button button(View root, String text) {
		for (View b : views(root, Button.class, new ArrayList<>())) {
			if (((Button) b).getText().toString().equals(text)) {
				return (Button) b;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** Taps the row of the entry named name in the latest entry dialog (its check mark toggles). */
	private static void toggle(String name) {
		// Clicks every row whose text contains name, so a name that matches several rows toggles
		// all of them.
		for (View row : views(shadowOf(latest()).getView(), BackupCellView.class, new ArrayList<>())) {
			if (StartRunner.texts(row).toString().contains(name)) {
				row.performClick();
			}
		}
	}

	/** The entries the latest entry dialog shows selected. */
	private static List<String> selected() {
		final List<String> names = new ArrayList<>();
		for (View row : views(shadowOf(latest()).getView(), BackupCellView.class, new ArrayList<>())) {
			// A row counts as selected when its icon was made from the checked drawable.
			if (shadowOf(((MenuItemView) row).getIconView().getDrawable()).getCreatedFromResId() == DrawableIds.atk_toolkit_widget_check_on_24) {
				names.add(StartRunner.texts(row).toString());
			}
		}
		return names;
	}

	/** Makes a backup from the list's Backup button, with the entries named unticked. */
	private File backUp(ListView list, String... untick) throws Exception {
		// Backup opens the destination dialog, and its positive button starts the run. The list
		// shows the newest archive first, so the new file is item 0 of the reopened list.
		button(app.getActivity().getWindow().getDecorView(), "Backup").performClick();
		await();
		for (String name : untick) {
			toggle(name);
		}
		latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await();
		final BackupItemAdapter adapter = (BackupItemAdapter) openBackups().getAdapter();
		return adapter.getItem(0).getFile();
	}

	private static void itemMenu(ListView list, int row, int itemId) {
		final BackupItemAdapter adapter = (BackupItemAdapter) list.getAdapter();
		// Opens the row's menu and clicks each menu item whose id matches itemId.
		adapter.showItemMenu(row);
		final ListView menu = (ListView) shadowOf(latest()).getView();
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			if (((MenuItem) menu.getAdapter().getItem(i)).getId() == itemId) {
				menu.performItemClick(menu.getChildAt(i), i, i);
			}
		}
	}

	@Test
	public void createListsTheArchiveThenRefreshReselectsItsEntries() throws Exception {
		start(null);
		ListView list = openBackups();
		assertEquals(0, list.getAdapter().getCount());
		Files.write(new File(AppServices.storage.getFolder(true), "top.txt").toPath(), "t".getBytes(StandardCharsets.UTF_8));

		final File all = backUp(list);
		final List<String> names = new ArrayList<>();
		try (ZipFile zip = new ZipFile(all)) {
			// notes/a.txt holds alpha, so the contributed entry sits at the top of the archive
			// under its own name.
			assertEquals("alpha", new String(IOUtils.readBytes(zip.getInputStream(zip.getEntry("notes/a.txt")), 100, true), StandardCharsets.UTF_8));
			for (ZipEntry e : Collections.list(zip.entries())) {
				names.add(e.getName());
			}
		}
		assertEquals("metadata", names.get(names.size() - 1));
		// The default workspace's folder is the app folder: its files, a subfolder's and dem/'s are each in the archive once.
		for (String file : new String[] {"/top.txt", "/tracks/x.trk", "dem/d.hgt"}) {
			// split with -1 gives one more piece than there are matches, so 2 pieces means the
			// path occurs exactly once.
			assertEquals(names.toString(), 2, names.toString().split(file, -1).length);
		}
		// The third name is the default workspace's data folder, with a six-letter suffix.
		assertTrue(names.toString(), names.get(2).matches("workspaces/default-[A-Za-z]{6}/data/"));
		assertEquals(1, openBackups().getAdapter().getCount());

		// Unticking notes leaves it out of this second archive.
		final File some = backUp(list, "notes");
		try (ZipFile zip = new ZipFile(some)) {
			assertNull(zip.getEntry("notes/a.txt"));
		}
		list = openBackups();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(some, ((BackupItemAdapter) list.getAdapter()).getItem(0).getFile());
		// Refresh opens the entry dialog with that archive's own choice: three entries selected,
		// and notes not among them.
		itemMenu(list, 0, ResourceIds.core_button_refresh);
		await();
		assertEquals(3, selected().size());
		assertFalse(selected().toString().contains("notes"));
	}

	@Test
	public void restoreFromTheListAndByViewIntentPutsTheFilesBack() throws Exception {
		start(null);
		final File backup = backUp(openBackups());
		final File a = new File(notes, "a.txt");

		final String[] inApp = {"tracks/x.trk", "dem/d.hgt"};
		a.delete();
		for (String path : inApp) {
			new File(AppServices.storage.getFolder(true), path).delete();
		}
		itemMenu(openBackups(), 0, ResourceIds.core_button_restore);
		// The full archive offers four entries, all of them selected.
		assertEquals(4, selected().size());
		latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await();
		assertEquals("alpha", new String(Files.readAllBytes(a.toPath()), StandardCharsets.UTF_8));
		for (String path : inApp) {
			assertEquals(path, new String(Files.readAllBytes(new File(AppServices.storage.getFolder(true), path).toPath()), StandardCharsets.UTF_8));
		}
		assertEquals("Restore: 5 files", ShadowToast.getTextOfLatestToast());

		a.delete();
		// Opening the archive by a view intent starts a restore as well; unticking the app
		// folder's entry leaves 3 files to restore.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(backup)));
		await();
		toggle("‹app.landmarks›");
		latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await();
		assertEquals("alpha", new String(Files.readAllBytes(a.toPath()), StandardCharsets.UTF_8));
		assertEquals("Restore: 3 files", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void copyShareDetailsAndConfirmedDelete() throws Exception {
		start(null);
		openBackups();
		button(app.getActivity().getWindow().getDecorView(), "Backup").performClick();
		await();
		latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await();
		// The neutral button of the dialog shown after the backup asks for a copy, which starts an
		// activity for a create-document result.
		latest().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		await();
		final Intent create = shadowOf(app.getActivity()).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
		final Uri copy = Uri.parse("content://docs/copy.backup");
		final ByteArrayOutputStream copied = new ByteArrayOutputStream();
		// The shadow resolver gives a byte buffer for the chosen uri, so the copy can be compared
		// byte for byte with the archive.
		shadowOf(app.getActivity().getContentResolver()).registerOutputStream(copy, copied);
		shadowOf(app.getActivity()).receiveResult(create, Activity.RESULT_OK, new Intent().setData(copy));
		await();
		final File backup = ((BackupItemAdapter) openBackups().getAdapter()).getItem(0).getFile();
		// The suggested title is the archive's file name.
		assertEquals(create.getStringExtra(Intent.EXTRA_TITLE), backup.getName());
		assertArrayEquals(Files.readAllBytes(backup.toPath()), copied.toByteArray());

		itemMenu(openBackups(), 0, ResourceIds.core_button_share);
		final Intent chooser = shadowOf(app.getActivity()).getNextStartedActivity();
		// Share wraps an ACTION_SEND in a chooser, and its stream uri points at the archive file.
		final Intent send = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(backup.getAbsolutePath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

		itemMenu(openBackups(), 0, ResourceIds.core_button_details);
		await();
		final List<String> details = StartRunner.texts(shadowOf(latest()).getView());
		// The details show the file name, the app's title and version 1.0.
		assertTrue(details.toString(), details.contains(backup.getName()) && details.contains(AppServices.appInfo.getTitle()) && details.contains("1.0"));

		itemMenu(openBackups(), 0, ResourceIds.core_button_delete);
		await();
		final Button yes = latest().getButton(DialogInterface.BUTTON_POSITIVE);
		// Delete stays disabled until the confirmation box is ticked.
		assertFalse(yes.isEnabled());
		views(shadowOf(latest()).getView(), CheckBox.class, new ArrayList<>()).get(0).setChecked(true);
		yes.performClick();
		await();
		assertFalse(backup.exists());
		assertEquals("Delete", ShadowToast.getTextOfLatestToast());
		assertEquals(0, openBackups().getAdapter().getCount());
	}

	/** The destination dialog's warning line and whether its Backup button is on. */
	private static String verdict() {
		// Returns the last shown warning line, or null when there is none, followed by the button
		// state: for example, null / true.
		String warning = null;
		for (View text : views(shadowOf(latest()).getView(), TextView.class, new ArrayList<>())) {
			final CharSequence t = ((TextView) text).getText();
			if (text.isShown() && t != null && (t.toString().startsWith("No space") || t.toString().startsWith("The data is too large"))) {
				warning = t.toString();
			}
		}
		return warning + " / " + latest().getButton(DialogInterface.BUTTON_POSITIVE).isEnabled();
	}

	@Test
	public void sizeSpaceAndEmptyChoiceBlockCancelDeletesAndAForeignFileShowsItsError() throws Exception {
		start(null);
		final ListView list = openBackups();
		// With zero free blocks, the dialog warns that no space is left and disables Backup.
		ShadowStatFs.registerStats(AppServices.storage.getFolder(true), 1000, 0, 0);
		button(app.getActivity().getWindow().getDecorView(), "Backup").performClick();
		await();
		assertEquals("No space left on the storage. / false", verdict());
		ShadowStatFs.registerStats(AppServices.storage.getFolder(true), 1000000, 900000, 900000);
		button(app.getActivity().getWindow().getDecorView(), "Backup").performClick();
		await();
		toggle("notes");
		// With only notes unticked, other entries are still selected, so there is no warning and
		// Backup stays on.
		assertEquals("null / true", verdict());
		assertTrue(StartRunner.texts(shadowOf(latest()).getView()).toString().contains("Size: ~"));
		toggle("‹app.landmarks›");
		toggle("‹dem›");
		toggle("‹tracks›");
		// With every entry unticked, Backup is off even though no warning shows.
		assertEquals("null / false", verdict());

		try (RandomAccessFile big = new RandomAccessFile(new File(notes, "big.bin"), "rw")) {
			// A file one byte over MAX_BACKUP_SIZE makes the data too large, which disables Backup
			// with its own warning.
			big.setLength(BackupRunner.MAX_BACKUP_SIZE + 1);
		}
		button(app.getActivity().getWindow().getDecorView(), "Backup").performClick();
		await();
		assertEquals("The data is too large for this destination. / false", verdict());
		new File(notes, "big.bin").delete();

		final BackupConfig config = new BackupConfig();
		config.getTree().add(ItemGroup.create("Test").add(ItemSection.create(null).add(BackupEntry.create("notes", new StorageFolder(notes), 1, 6))));
		final ProgressRunner cancelled = new ProgressRunner(app.getHost(), "Backup", "test");
		// The runner's canceled field is private, so reflection marks the runner cancelled before
		// the run. The run then leaves no file in the backup folder and shows Aborted.
		final Field canceled = ProgressRunner.class.getDeclaredField("canceled");
		canceled.setAccessible(true);
		canceled.set(cancelled, true);
		new BackupRunner(app, module).makeBackupSync(app.getHost(), cancelled, config);
		await();
		assertEquals(0, new File(AppServices.storage.getBackupPath()).list().length);
		assertEquals("Backup - Aborted", ShadowToast.getTextOfLatestToast());

		final File foreign = new File(AppServices.storage.getBackupPath(), "foreign.backup");
		Files.write(foreign.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
		// A file that is not a zip loads with an error status. Opened by a view intent, it shows
		// an error dialog titled with its name, and the list counts it as one item.
		assertNotNull(ExclusionFilter.load(module, foreign).getStatus().getError());
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(foreign)));
		await();
		assertTrue(String.valueOf(shadowOf(latest()).getTitle()).startsWith("Error: foreign.backup: "));
		assertEquals(1, openBackups().getAdapter().getCount());
	}
}

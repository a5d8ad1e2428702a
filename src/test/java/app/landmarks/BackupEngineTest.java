/*
 * Exercises the backup engine under Robolectric. The tests build an item tree of entries over
 * temporary folders, write the selected entries and a metadata record into a zip, and read that
 * record back into a tree. They also cover the destination's file-system figures, the entry
 * selection dialog, and an explorer page that loads before it shows. setUp gives each test a fresh
 * activity, app context and host. Files are made with fixed modification times, so the times of
 * the zip entries can be compared exactly.
 */
package app.landmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BackupEngineTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private TestActivity activity;
	private HostContext host;

	public static class TestActivity extends BaseActivity {
	}

	@Before
	public void setUp() {
		// Builds and sets up the activity first, because the app context and the services below
		// are taken from it.
		activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		AppResources.setAppContext(activity.getApplication());
		AppServices.init(activity);
		host = new ActivityContext(activity);
	}

	/**
	 * Writes a UTF-8 file, making parent folders as needed, and then sets its modification time.
	 */
	private File file(File dir, String name, String text, long time) throws Exception {
		final File f = new File(dir, name);
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
		f.setLastModified(time);
		return f;
	}

	/** Writes the selected entries and the metadata as the backup run does. */
	private ZipBackupWriter write(BackupConfig config, File archive, BackupMetadata metadata) throws Exception {
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
			final ZipBackupWriter writer = new ZipBackupWriter(config, new ProgressRunner(host, "t", "t"), zip);
			// Only selected entries are written, so the unselected entry in the first test stays
			// out of the archive.
			for (BackupEntry e : config.getTree().getEntries()) {
				if (e.isSelected()) {
					e.writeTo(writer);
				}
			}
			// The file does not exist, so the writer records one error, and the first test expects
			// an error count of 1.
			writer.putFile("lost/", new File(archive.getParent(), "missing.txt"), 6);
			// The writer's counts go into the record under short keys; the tree read back from it
			// reports them as file, folder and error counts and the source size.
			metadata.put("nbf", writer.getFileCount());
			metadata.put("nbd", writer.getDirCount());
			metadata.put("nbe", writer.getErrorCount());
			metadata.put("nbb", writer.getByteCount());
			// Version 1 and revision 0 read back as the version string 1.0.
			metadata.put("ver", 1);
			metadata.put("rev", 0);
			metadata.put("cre", "me");
			// The metadata is written after all files, so it is always the archive's last entry.
			zip.putNextEntry(new ZipEntry("metadata"));
			BackupMetadata.write(new DataOutputStream(zip), metadata);
			zip.closeEntry();
			return writer;
		}
	}

	@Test
	public void archiveHoldsTheSelectedFoldersAndReadsBack() throws Exception {
		// 2000 copies of a nine-character word make 18000 bytes of repeating text, which
		// compresses well.
		final String text = String.join("", Collections.nCopies(2000, "landmark "));
		final long t = 1600000000000L;
		final File data = temp.newFolder("data");
		file(data, "a.txt", text, t);
		file(data, "sub/b.txt", "b", t + 2000);
		file(data, "sub/deeper/c.txt", text, t + 4000);
		// Set after the files inside sub are written, so writing them cannot change it; the
		// dem/sub/ entry must carry t + 6000.
		new File(data, "sub").setLastModified(t + 6000);
		final File ws = temp.newFolder("ws");
		file(ws, "x.txt", text, t);

		final BackupConfig config = new BackupConfig();
		final ItemTree tree = config.getTree();
		tree.add(ItemGroup.create("Other").setOrder(100).add(ItemSection.create("Files")
				.add(BackupEntry.createFileSet("top", "", new StorageFolder(data), 0.5, 9))));
		tree.add(ItemGroup.create("Maps").setOrder(60).add(ItemSection.create("Elevation")
				.add(BackupEntry.create("dem", new StorageFolder(data), 0.5, 9))
				.add(BackupEntry.create("dem", "workspaces/u1-abcdef/", new StorageFolder(ws), 1, 0))));
		// An unselected entry in a second Maps group; it counts among the tree's entries but is
		// never written.
		final BackupEntry off = BackupEntry.create("off", new StorageFolder(ws), 1, 0);
		off.setSelected(false);
		tree.add(ItemGroup.create("Maps").add(ItemSection.create("Elevation").add(off)));
		assertEquals(4, tree.getEntries().size());
		// There are four entries, but the size counts only selected ones: top's a.txt (18000),
		// dem's a, b and c (36001) and x.txt (18000) give 4 × 18000 + 1.
		assertEquals(4 * text.length() + 1, tree.getTotalSize());

		final File archive = new File(temp.getRoot(), "a.backup");
		final BackupMetadata metadata = new BackupMetadata();
		// Returns true while entries are selected; the end of the test checks that it returns
		// false once none are.
		assertTrue(config.fillMetadata(metadata));
		final ZipBackupWriter writer = write(config, archive, metadata);
		// The one error is the missing lost/ file. The five files are dem's a, b and c, x.txt and
		// top's a.txt. The five folders are dem/, dem/sub/, dem/sub/deeper/, the workspace dem/
		// and top/.
		assertEquals(1, writer.getErrorCount());
		assertEquals(5, writer.getFileCount());
		assertEquals(5, writer.getDirCount());

		try (ZipFile zip = new ZipFile(archive)) {
			final List<String> names = new ArrayList<>();
			for (ZipEntry e : Collections.list(zip.entries())) {
				names.add(e.getName());
				// An entry is a folder exactly when its name ends in a slash.
				assertEquals(e.getName(), e.getName().endsWith("/"), e.isDirectory());
			}
			// Maps, with order 60, comes before Other, with order 100, even though it was added
			// later. The workspace entry's files sit under its root prefix.
			assertEquals(java.util.Arrays.asList("dem/", "dem/a.txt", "dem/sub/", "dem/sub/b.txt", "dem/sub/deeper/",
					"dem/sub/deeper/c.txt", "workspaces/u1-abcdef/dem/", "workspaces/u1-abcdef/dem/x.txt",
					"top/", "top/a.txt", "metadata"), names);
			assertEquals(t, zip.getEntry("dem/a.txt").getTime());
			assertEquals(t + 6000, zip.getEntry("dem/sub/").getTime());
			// The entries made with 0.5 are deflated below a tenth of their size; the one made
			// with 1 and 0 stays at least full size.
			assertTrue(zip.getEntry("dem/a.txt").getCompressedSize() < text.length() / 10);
			assertTrue(zip.getEntry("workspaces/u1-abcdef/dem/x.txt").getCompressedSize() >= text.length());

			// Builds a tree from the record alone; the counts, size, version and creator all come
			// from it.
			final ItemTree back = ItemTree.fromMetadata(BackupMetadata.read(
					new DataInputStream(zip.getInputStream(zip.getEntry("metadata"))), new BackupMetadata()));
			assertEquals(5, back.getFileCount());
			assertEquals(5, back.getFolderCount());
			assertEquals(1, back.getErrorCount());
			assertEquals(4 * text.length() + 1, back.getSourceSize());
			assertEquals("1.0", back.getVersion());
			assertEquals("me", back.getCreator());
			// Only two groups and three entries come back, because the unselected entry is not in
			// the record.
			assertEquals(2, back.getGroups().size());
			assertEquals("Maps", back.getGroups().get(0).getTitle());
			final List<BackupEntry> entries = back.getEntries();
			assertEquals(3, entries.size());
			assertEquals("workspaces/u1-abcdef/", entries.get(1).getRoot());
			// The workspace entry keeps its root, and its summary path is the source folder with a
			// trailing slash.
			assertEquals(ws.getPath() + "/", entries.get(1).getSummary().getPath());
			assertEquals("top", entries.get(2).getName());
		}

		// With every entry unselected, fillMetadata has nothing to record.
		for (BackupEntry e : tree.getEntries()) {
			e.setSelected(false);
		}
		assertFalse(config.fillMetadata(new BackupMetadata()));
	}

	@Test
	public void metadataRecordsReadBackOneAfterTheOther() throws Exception {
		// Two records go back to back on one stream: one with a child nested two levels deep, and
		// one holding only an empty string.
		final BackupMetadata first = new BackupMetadata();
		first.put("name", "one");
		first.getOrCreateChild("00001").put("k", "v");
		first.getOrCreateChild("00001").getOrCreateChild("x").put("deep", 3L);
		final BackupMetadata second = new BackupMetadata();
		second.put("empty", "");
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final DataOutputStream out = new DataOutputStream(bytes);
		BackupMetadata.write(out, first);
		BackupMetadata.write(out, second);
		final DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		// Each read stops at the end of its own record, so the second read starts where the first
		// one ended.
		final BackupMetadata one = BackupMetadata.read(in, new BackupMetadata());
		final BackupMetadata two = BackupMetadata.read(in, new BackupMetadata());
		assertEquals(first, one);
		assertEquals("v", one.getChild("00001").getValue("k"));
		assertEquals(3L, one.getChild("00001").getChild("x").getLong("deep", 0));
		assertEquals(second, two);
		// The empty-string value does not show up as a key after the round trip, yet the two
		// records still compare equal.
		assertNull(two.getKeys());
		// Both records together use up the whole stream.
		assertEquals(-1, in.read());
	}

	@Test
	public void destinationFiguresComeFromTheFileSystem() throws Exception {
		final BackupConfig config = new BackupConfig();
		assertTrue(config.getFolder().getPath().endsWith("/backups/"));
		final File card = temp.newFolder("card");
		// Registers 100000 total, 30000 free and 25000 available blocks. Taking a block as 4096
		// bytes, free bytes follow the available count (25000 × 4096), and used bytes are total
		// minus available (75000 × 4096).
		ShadowStatFs.registerStats(card, 100000, 30000, 25000);
		config.setFolder(new StorageFolder(card));
		final FolderStats stats = config.getFolderStats();
		assertEquals(100000L * 4096, stats.totalBytes);
		assertEquals(25000L * 4096, stats.freeBytes);
		assertEquals(75000L * 4096, stats.usedBytes);
		assertFalse(stats.isLowSpace());
	}

	@Test
	public void entryDialogTogglesEntriesAndTellsTheSize() throws Exception {
		final File data = temp.newFolder("d");
		// A 10-byte file that both entries cover, once with 0.5 and once with 1: 5 + 10 gives the
		// 15 selected.
		file(data, "a.txt", "0123456789", 0);
		final ItemTree tree = ItemTree.create();
		final BackupEntry first = BackupEntry.create("first", new StorageFolder(data), 0.5, 6);
		tree.add(ItemGroup.create("G").add(ItemSection.create("S").add(first)
				.add(BackupEntry.create("second", new StorageFolder(data), 1, 6))));
		final List<Long> sizes = new ArrayList<>();
		final List<Integer> clicks = new ArrayList<>();
		// The subclass builds its content in an instance initializer and records the size at each
		// summary refresh.
		final DataDialog dialog = new DataDialog(host, tree, "Choose") {
			{
				buildContent();
			}

			@Override
			protected void refreshSummary(long selectedSize) {
				sizes.add(selectedSize);
			}
		};
		dialog.setClickListener((source, which) -> clicks.add(which)).show();
		// Runs the main looper, so the dialog's posted work, including the first summary, takes
		// place.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Long.valueOf(15), sizes.get(sizes.size() - 1));

		final AlertDialog shown = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The dialog's view is a ScrollView whose first child holds the rows; the first
		// BackupCellView among them is the row of entry first.
		final ViewGroup rows = (ViewGroup) ((ScrollView) shadowOf(shown).getView()).getChildAt(0);
		View row = null;
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (rows.getChildAt(i) instanceof BackupCellView && row == null) {
				row = rows.getChildAt(i);
			}
		}
		// Unselecting first drops its 5 bytes, so 15 becomes 10.
		row.performClick();
		assertFalse(first.isSelected());
		assertEquals(Long.valueOf(10), sizes.get(sizes.size() - 1));
		shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(java.util.Arrays.asList(DialogInterface.BUTTON_POSITIVE), clicks);
	}

	@Test
	public void pageLoadsItsPlaceThenShowsIt() throws Exception {
		final ExplorerScreen screen = new ExplorerScreen(new AppContext(activity));
		final List<String> seen = new ArrayList<>();
		final ExplorerPage page = new ExplorerPage(screen) {
		};
		screen.addPage(page, false);
		// The browse event comes twice. With no K in the store, the listener sets a loader that
		// stores K. Once the loader has run, the event comes again and the listener adds content,
		// which shows the page.
		final EventListener listener = new EventListener() {
			@Override
			public void onEvent(EventKey key, EventData data) {
				final ExplorerStateHolder state = (ExplorerStateHolder) data.get(1);
				final Object scan = state.getStore().get("K");
				seen.add(((Place) data.get(0)).getTitle() + ":" + scan);
				if (scan == null) {
					state.setLoader((holder, shell) -> holder.getStore().put("K", "loaded"));
				} else {
					page.addContent(new ViewBlock(new View(activity)));
				}
			}
		};
		screen.getEventBus().browseEvent.addListener(listener);
		page.navigate(new BackupExplorerInfo());
		// Polls up to 100 times, 20 ms apart, because the second event arrives only after the
		// loader has finished outside the main looper.
		for (int i = 0; i < 100 && seen.size() < 2; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(java.util.Arrays.asList("Backup \u2013 Restore:null", "Backup \u2013 Restore:loaded"), seen);
		assertEquals(page, screen.getExplorerOpt());
		// After a reload the store no longer holds K, so the event sees null again.
		page.reload();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Backup \u2013 Restore:null", seen.get(2));
	}
}

/*
 * Under Robolectric, the app's database code runs on real SQLite files in a temporary folder, and
 * the tests check the waypoint store, a storage-folder filter and the folder utilities. The
 * database tests write records through save commands, read them back by id, key, tile and text
 * search, then reopen the file to check what is on disk. The folder tests build small trees and
 * move, delete or copy them, steering cancellation through the Progress recorder.
 */
package app.landmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/** The online landmarks' local database (native SQLite), the storage-folder filter and the folder utilities. */
@RunWith(RobolectricTestRunner.class)
public class WaypointDatabaseTest {

	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards, so files from one test never
	 * reach another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void init() {
		AppServices.init(RuntimeEnvironment.getApplication());
		AppResources.setAppContext(RuntimeEnvironment.getApplication());
	}

	/**
	 * Counts sqlite_master rows of that name, so an index or view of the name also counts; the
	 * finally closes the read-only connection even when the query throws.
	 */
	private static boolean hasTable(String path, String table) {
		final SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE name=?", new String[] { table })) {
			c.moveToFirst();
			return c.getInt(0) == 1;
		} finally {
			db.close();
		}
	}

	/**
	 * The attributes go in child 7, the same number the tests pass as owner to
	 * PublicWaypointCommand.
	 */
	private static ElectionNode publicWaypoint(long id, double lon, double lat, String name) {
		final ElectionNode node = new ElectionNode(id, 3, new MapLocation(lon, lat), null);
		final BackupMetadata attributes = node.getOrCreateChild(7, true);
		attributes.put("name", name);
		attributes.put("ldks_cat", "5");
		return node;
	}

	@Test
	public void savedCommandsReadBackAndReopenKeepsRows() throws Exception {
		// The file name is appended straight to base, giving .../db/LDKS2-7.DB; nothing creates
		// the db folder first, so the test expects the constructor to.
		final String base = tmp.getRoot() + "/db/";
		WaypointDatabase db = new WaypointDatabase(base, 7);
		final String path = base + "LDKS2-7.DB";
		assertTrue(new File(path).isFile());

		final ArrayList<SyncCommand> folders = new ArrayList<>();
		for (String name : new String[] { "beta", "Alpha", "Gamma" }) {
			// Ids 10, 11 and 12 for beta, Alpha and Gamma; their third argument, 1, is the id of
			// the key listByKey gets below.
			final long id = 10 + folders.size();
			folders.add(new FolderSaveCommand(id, 7, new LocalAccess(id, 7, 1, 7, name)));
		}
		db.saveAll(folders);
		final AccessNode tower = new AccessNode(21, 7, new MapLocation(2.35, 48.85), new Label("Tower"));
		// setSync(10, 7) ties the tower to folder 10, beta, where getByKey is expected to find it
		// as record 0.
		tower.setSync(10, 7);
		tower.getAttributes().put("comment", "tall");
		db.saveRecord(new WaypointSaveCommand(tower));
		db.saveRecord(new PublicWaypointCommand(7, publicWaypoint(31, 0.5, 0.7, "Old Mill")));
		db.saveRecord(new PublicWaypointCommand(7, publicWaypoint(32, 0.6, 0.75, "Old Bridge")));
		db.saveRecord(new PublicWaypointCommand(7, publicWaypoint(33, 0.55, 0.8, "Mill Pond")));
		// a second owner's row of the mill, its data other than the first's: the search finds the mill once
		final ElectionNode mill = publicWaypoint(31, 0.5, 0.7, "Old Mill");
		// Copies owner 7's attributes into child 8 and changes the comment, so id 31 is saved
		// again under owner 8 with other data.
		mill.getOrCreateChild(8, true).putAll(mill.getOrCreateChild(7, true));
		mill.getOrCreateChild(8, true).put("comment", "wheel");
		db.saveRecord(new PublicWaypointCommand(8, mill));

		assertEquals("beta", db.getSpan(10, 7).getLabel());
		final AccessNode read = db.getRange(21, 7);
		assertEquals("Tower", read.getName());
		assertEquals("tall", read.getAttributes().getValue("comment"));
		assertEquals(2.35, read.getLocation().lon, 1e-6);
		assertEquals(48.85, read.getLocation().lat, 1e-6);
		assertEquals(21, db.getByKey(new LocalAccess(10, 7, 1, 7, "beta")).getRecord(0).getRangeStart());
		// Expected back ordered ignoring case, Alpha, beta, Gamma, though saved as beta, Alpha,
		// Gamma.
		final ArrayList children = db.listByKey(new LocalAccess(1, 7, 0, 7, ""));
		assertEquals("Alpha", ((LocalAccess) children.get(0)).getLabel());
		assertEquals("beta", ((LocalAccess) children.get(1)).getLabel());
		assertEquals("Gamma", ((LocalAccess) children.get(2)).getLabel());

		// cell (5, 7) spans 0.5..0.6 east, 0.7..0.8 north: its west and south edges are in, east and north out
		final GeoTileList tile = db.loadTile(5, 7);
		// Bridge at lon 0.6 lies on the east edge and pond at lat 0.8 on the north edge, both out;
		// the mill's second row, for owner 8, adds no second entry.
		assertEquals(1, tile.size());
		assertEquals(31, ((ElectionNode) tile.get(0)).getRangeStart());
		// loadTile is expected to put its result into the shared tile cache under the same index,
		// so the cache hands back the very object.
		assertSame(tile, TileCacheAccess.fetchTile(new TileIndex(5, 7)));

		// "old-mill" has a hyphen where the name has a space; it should match Old Mill alone, not
		// Old Bridge or Mill Pond.
		final ArrayList found = db.findWaypoints("old-mill", 0);
		assertEquals(1, found.size());
		assertEquals("Old Mill", ((ElectionNode) found.get(0)).getName());

		db.close();
		// Drops a table while the store is closed, so reopening shows the rows survive and the
		// constructor does not recreate ldks_friends_priv.
		SQLiteDatabase raw = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
		raw.execSQL("DROP TABLE ldks_friends_priv");
		raw.close();
		db = new WaypointDatabase(base, 7);
		assertEquals("Tower", db.getRange(21, 7).getName());
		assertFalse(hasTable(path, "ldks_friends_priv"));
		db.close();
	}

	@Test
	public void anOldFileGainsTheEmailColumns() throws Exception {
		final String base = tmp.getRoot() + "/";
		// A file for owner 8 holding only a session table without the e-mail columns.
		final SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(base + "LDKS2-8.DB", null);
		old.execSQL("CREATE TABLE ldks_session ( sess_uid INTEGER PRIMARY KEY, sess_sid INTEGER, sess_expire INTEGER )");
		old.close();

		// Opening over the old file must bring ldks_session up to date, or saving a session with
		// an e-mail would fail.
		final WaypointDatabase db = new WaypointDatabase(base, 8);
		db.saveRecord(new SessionSaveCommand(SyncEntry.of(5, 99, "a@b.c", "1")));
		assertEquals("a@b.c", db.getRecord(5).getName());
		// The upgrade is expected to leave other tables absent, ldks_folders_priv among them.
		assertFalse(hasTable(base + "LDKS2-8.DB", "ldks_folders_priv"));
		db.close();
	}

	@Test
	public void folderFilterListsRootFirstAndRoundTrips() throws Exception {
		final StorageFolder root = new StorageFolder(tmp.newFolder("root"));
		final FolderFilterType type = new FolderFilterType(root);
		// An empty folder gives null, not a list holding only the root.
		assertNull(type.listItems(null));
		for (String name : new String[] { "b", "A", "c" }) {
			new File(root, name).mkdir();
		}

		// Root first, then the subfolders ordered ignoring case: root, A, b, c.
		final ArrayList items = type.listItems(null);
		assertEquals(4, items.size());
		assertEquals(root, ((FilterItem) items.get(0)).get(StorageFolder.class));
		assertEquals("A", ((FilterItem) items.get(1)).getName());
		assertEquals("b", ((FilterItem) items.get(2)).getName());
		assertEquals("root", type.createFilter(items).getName());

		// A filter over "b" alone must come back the same after write and readFilter through a
		// byte stream, matching b and not the root.
		final ItemFilter chosen = type.createFilter(new ArrayList(Collections.singletonList(items.get(2))));
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		chosen.write(new DataOutputStream(bytes));
		final ItemFilter read = type.readFilter(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		assertEquals("b", read.getName());
		assertTrue(read.matches((FilterItem) items.get(2)));
		assertFalse(read.matches((FilterItem) items.get(0)));
	}

	@Test
	public void localizerMergesAndRenamesLocalizedFolders() throws Exception {
		final String data = AppSettings.folders.getPath() + "data/";
		new File(data + "maps").mkdirs();
		new File(data + "cartes").mkdirs();
		new File(data + "cartes/a.map").createNewFile();
		new File(data + "traces").mkdirs();
		new File(data + "traces/t.gpx").createNewFile();
		// Each row of localized gives older names in the order of roots: cartes for maps, traces
		// for tracks.
		final String[] roots = { "maps", "tracks" };
		final String[][] localized = { { "cartes", "traces" } };

		// findExisting maps a path under a localized name to the same file under the root name,
		// giving null while that file is absent, as maps is still empty here.
		assertNull(FolderLocalizer.findExisting("data", roots, localized, data + "cartes/a.map"));
		// Expected to merge cartes into the existing maps and rename traces to tracks, which does
		// not exist, so both localized folders vanish.
		FolderLocalizer.retrieveLocalizedFolders("data", roots, localized);

		assertTrue(new File(data + "maps/a.map").isFile());
		assertTrue(new File(data + "tracks/t.gpx").isFile());
		assertFalse(new File(data + "cartes").exists());
		assertFalse(new File(data + "traces").exists());
		assertEquals(new File(data + "maps/a.map"), FolderLocalizer.findExisting("data", roots, localized, data + "cartes/a.map"));
	}

	/** Records the messages; cancels once the given number of progress reports came. */
	private static class Progress implements GeocodeQuery {
		final ArrayList<String> messages = new ArrayList<>();
		int reports;
		final int cancelAfter;

		Progress(int cancelAfter) {
			this.cancelAfter = cancelAfter;
		}

		@Override
		public CharSequence setAction(CharSequence action) {
			messages.add(action.toString());
			return null;
		}

		@Override
		public boolean onProgress(long remain, long total) {
			// Counts first, then answers: with cancelAfter 1 the first report already returns
			// false and isCanceled turns true; Integer.MAX_VALUE never cancels.
			return ++reports < cancelAfter;
		}

		@Override
		public boolean isCanceled() {
			return reports >= cancelAfter;
		}
	}

	/**
	 * Three files in two folders: 1.txt, 2.txt and sub/3.txt.
	 */
	private File tree(String name) throws Exception {
		final File root = tmp.newFolder(name);
		new File(root, "sub").mkdir();
		new File(root, "1.txt").createNewFile();
		new File(root, "2.txt").createNewFile();
		new File(root, "sub/3.txt").createNewFile();
		return root;
	}

	@Test
	public void relocatorMovesTheTreeAndCounts() throws Exception {
		final File src = tree("src");
		final File dst = tmp.newFolder("dst");
		final Progress progress = new Progress(Integer.MAX_VALUE);
		new FolderRelocator(progress, "Moved").relocate(new StorageFolder(src), new StorageFolder(dst));

		// One message at the end, the action with the count of files moved, sub/3.txt included.
		assertEquals(Collections.singletonList("Moved: 3 files"), progress.messages);
		assertTrue(new File(dst, "sub/3.txt").isFile());
		assertTrue(new File(dst, "1.txt").isFile());
		assertFalse(new File(src, "sub").exists());
	}

	@Test
	public void walkerStopsOnCancelAndProgressVisitorDeletes() throws Exception {
		final File root = tree("temp");
		final Progress cancelling = new Progress(1);
		// Cancels at the first progress report, so walk returns false.
		assertFalse(new TreeWalker(new ProgressVisitor(new TempFolder(root), cancelling)).walk(new TempFolder(root), true));
		assertEquals(1, cancelling.reports);
		assertEquals(2, root.list().length); // one file deleted, the subfolder not visited, the folder kept

		// With 100 reports allowed, the walk completes and the root itself is removed.
		assertTrue(new TreeWalker(new ProgressVisitor(new TempFolder(root), new Progress(100))).walk(new TempFolder(root), true));
		assertFalse(root.exists());
	}

	@Test
	public void errorSkippingVisitorCopiesAndMarksSkippedFiles() throws Exception {
		final File src = tree("tree");
		final Folder dst = new Folder(tmp.newFolder("copy"));
		final ErrorSkippingVisitor visitor = new ErrorSkippingVisitor(new Folder(src), dst, new Progress(100));
		assertTrue(new TreeWalker(visitor).walk(new Folder(src), true));
		// The copy goes under the source folder's own name, tree, inside dst.
		assertTrue(new File(dst.getFile(), "tree/sub/3.txt").isFile());
		assertEquals("tree", visitor.getRoot().getName());
		assertTrue(visitor.isValid());

		// A file that does not exist makes the copy fail; the visitor records this rather than
		// throwing, and isValid turns false.
		visitor.visitFile(FileUris.fromFile(new File(src, "missing.txt")));
		assertFalse(visitor.isValid());
	}
}

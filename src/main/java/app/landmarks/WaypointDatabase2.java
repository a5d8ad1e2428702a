/*
 * Local SQLite store for the session, pending actions, private folders, waypoints and friends,
 * public waypoint attributes and tile update times. Each reader holds the inherited lock, returns
 * its empty default when the database is not open, fills %1/%2 placeholders in the SQL, walks the
 * cursor and closes it. Public waypoints are read in two phases. readWaypoint first builds bare
 * nodes from five columns. Then a per-waypoint query feeds every attribute row into
 * readWaypointAttributes, and loadMetadata finishes the node. Writes pass each SyncCommand's
 * statements to the inherited executeSql or executeSqlBatches.
 */
package app.landmarks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;

public class WaypointDatabase2 extends DatabaseConnection implements Lifecycle {

	protected SQLiteStatement statement = null;
	
	/**
	 * open() is inherited. If database is still null afterwards, construction fails with
	 * FileNotFoundException instead of leaving an unusable object.
	 */
	public WaypointDatabase2(String fname) throws FileNotFoundException {
		super(fname);
		open();
		if (database == null) throw new FileNotFoundException();
	}
	
	@Override
	protected void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS makes each statement harmless on a database that already has the table.
		db.execSQL("CREATE TABLE IF NOT EXISTS ldks_session ( sess_uid INTEGER PRIMARY KEY, sess_sid INTEGER, sess_expire INTEGER, sess_email TEXT, sess_email_verified TEXT )");
		db.execSQL("CREATE TABLE IF NOT EXISTS ldks_pendings ( pdg_id INTEGER PRIMARY KEY AUTOINCREMENT, pdg_user_id INTEGER, pdg_action TEXT )");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS ldks_updates_priv ( upd_fld_id INTEGER, upd_fld_owner_id INTEGER, upd_time INTEGER, PRIMARY KEY( upd_fld_id, upd_fld_owner_id ) )");
		db.execSQL("CREATE TABLE IF NOT EXISTS ldks_folders_priv ( fld_id INTEGER, fld_owner_id INTEGER, fld_parent_id INTEGER, fld_parent_owner_id INTEGER, fld_visibility INTEGER, fld_writability INTEGER, fld_name TEXT, fld_comment TEXT, fld_desc TEXT, fld_keywords TEXT, fld_cat INTEGER, fld_cat_sub INTEGER, PRIMARY KEY( fld_owner_id, fld_id ) )");
		db.execSQL("CREATE TABLE IF NOT EXISTS ldks_waypoints_priv ( wpt_id INTEGER, wpt_owner_id INTEGER, wpt_parent_id INTEGER, wpt_parent_owner_id INTEGER, wpt_long INTEGER, wpt_lat INTEGER, wpt_name TEXT, wpt_comment TEXT, wpt_desc TEXT, wpt_keywords TEXT, wpt_cat INTEGER, wpt_cat_sub INTEGER, PRIMARY KEY( wpt_owner_id, wpt_id ) )");
		db.execSQL("CREATE TABLE IF NOT EXISTS ldks_friends_priv ( frd_user_id INTEGER, frd_friend_id INTEGER, frd_list_friends INTEGER, frd_comment TEXT, frd_desc TEXT, frd_country INTEGER, frd_icon TEXT, PRIMARY KEY( frd_user_id, frd_friend_id ) )");
		
		// The key includes wpt_attr_owner_id, so one waypoint can have several rows, one per
		// attribute owner. The DISTINCT queries below collapse those rows.
		db.execSQL("CREATE TABLE IF NOT EXISTS ldks_waypoints_pub ( wpt_id INTEGER, wpt_owner_id INTEGER, wpt_attr_owner_id INTEGER, wpt_attr_last_modified INTEGER, wpt_long INTEGER, wpt_lat INTEGER, wpt_ele INTEGER, wpt_attr_cat INTEGER, wpt_attr_cat_alt INTEGER, wpt_attr_rating INTEGER, wpt_attr_data TEXT, PRIMARY KEY( wpt_owner_id, wpt_id, wpt_attr_owner_id ) )");
		db.execSQL("CREATE TABLE IF NOT EXISTS ldks_tiles_update ( tle_id INTEGER, tle_time INTEGER, PRIMARY KEY( tle_id ) )");
		
		Log.info(this, "ldks: new database tables created");
	}
	
	@Override
	protected void onOpen(SQLiteDatabase db) {
		// This runs on every open. When the columns already exist, for example after onCreate,
		// which defines them, ALTER TABLE throws and the catch swallows it. If the first ALTER
		// throws, the second is not attempted.
		try {
			db.execSQL("ALTER TABLE ldks_session ADD COLUMN sess_email TEXT");
			db.execSQL("ALTER TABLE ldks_session ADD COLUMN sess_email_verified TEXT");
			Log.info(this, "ldks: database has been updated");
		} catch (Throwable ignored) { }
	}
	
	public SyncEntry getSession(long uid) {
		SyncEntry result = null;
		synchronized (lock) {
			if (database != null) {
				// Returns null when the database is closed or no row matches uid.
				Cursor cursor = database.rawQuery("SELECT sess_sid, sess_email, sess_email_verified FROM ldks_session WHERE sess_uid=%1".replace("%1", Long.toString(uid)), null);
				if (cursor.moveToFirst()) result = SyncEntry.of(uid, cursor.getLong(0), cursor.getString(1), cursor.getString(2));
				cursor.close();
			}
		}
		return result;
	}
	
	public long getUpdateTime(AccessKey fid) {
		long result = 0;
		synchronized(lock) {
			if (database != null) {
				// The lower bound is matched against the folder id and the upper bound against the
				// owner id. A result of 0 means no update has been recorded.
				Cursor cursor = database.rawQuery("SELECT upd_time FROM ldks_updates_priv WHERE ( upd_fld_id=%1 AND upd_fld_owner_id=%2 )".replace("%1", Long.toString(fid.getLowerBound())).replace("%2", Long.toString(fid.getUpperBound())), null);
				if (cursor.moveToFirst()) result = cursor.getLong(0);
				cursor.close();
			}
		}
		return result;
	}
	
	public long getTileUpdateTime(long id) {
		long result = 0;
		synchronized (lock) {
			if (database != null) {
				// Returns 0 when the tile has no recorded update time.
				Cursor cursor = database.rawQuery("SELECT tle_time FROM ldks_tiles_update WHERE ( tle_id=%1 )".replace("%1", Long.toString(id)), null);
				if (cursor.moveToFirst()) result = cursor.getLong(0);
				cursor.close();
			}
		}
		return result;
	}
	
	public AccessNode getWaypoint(long waypointId, long ownerId) {
		AccessNode result = null;
		synchronized (lock) {
			if (database != null) {
				// Column 2 (wpt_long) is passed as the first argument to MapLocation.create and
				// column 3 (wpt_lat) as the second. The category columns are selected but not
				// read. Returns null when no row matches.
				Cursor cursor = database.rawQuery("SELECT wpt_parent_id, wpt_parent_owner_id, wpt_long, wpt_lat, wpt_name, wpt_comment, wpt_desc, wpt_keywords, wpt_cat, wpt_cat_sub FROM ldks_waypoints_priv WHERE ( wpt_id=%1 AND wpt_owner_id=%2 )".replace("%1", Long.toString(waypointId)).replace("%2", Long.toString(ownerId)), null);
				if (cursor.moveToFirst()) {
					long parentId      = cursor.getLong(0);
					long parentOwnerId = cursor.getLong(1);
					int latInt = cursor.getInt(2);
					int lngInt = cursor.getInt(3);
					String name       = cursor.getString(4);
					String comment    = cursor.getString(5);
					String desc       = cursor.getString(6);
					String keywords   = cursor.getString(7);
					MapLocation p     = MapLocation.create(latInt, lngInt);
					result = new AccessNode(waypointId, ownerId, p, new Label(name));
					// Records the parent folder, keyed by id and owner.
					result.setSync(parentId, parentOwnerId);
					result.getAttributes().put("desc", desc);
					result.getAttributes().put("comment", comment);
					result.getAttributes().put("keywords", keywords);
				}
				cursor.close();
			}
		}
		return result;
	}
	
	public void refreshWaypoints(long fid, long ownerId) {
		// This acts only on a folder already cached in AccessRegion. It forces a reload and keeps
		// the folder's existing path label.
		AccessRegion fld = AccessRegion.find(fid, ownerId);
		if (fld != null) loadFolderWaypoints(fid, ownerId, fld.getLabel().getValue("path"), true);
	}
	
	public AccessRegion getFolderWaypoints(AccessKey params) {
		return loadFolderWaypoints(params.getLowerBound(), params.getUpperBound(), params.getLabel(), false);
	}
	
	/**
	 * A cached region is returned untouched unless reload is set. Otherwise the region is locked
	 * before the database lock and reset, so readers never see old and new waypoints mixed. If the
	 * database is closed, the region is left reset, with no waypoints and no path.
	 */
	private AccessRegion loadFolderWaypoints(long fid, long ownerId, String path, boolean reload) {
		AccessRegion result = AccessRegion.find(fid, ownerId);
		if ((result == null) || (reload)) {
			if (result == null) result = AccessRegion.obtain(fid, ownerId);
			synchronized(result) {
				result.reset();
				synchronized(lock) {
					if (database != null) {
						// Sorting by name without regard to case, then by id, gives a fixed order
						// among waypoints that share a name.
						Cursor cursor = database.rawQuery("SELECT wpt_id, wpt_owner_id, wpt_long, wpt_lat, wpt_name, wpt_comment, wpt_desc, wpt_keywords, wpt_cat, wpt_cat_sub FROM ldks_waypoints_priv WHERE ( wpt_parent_id=%1 AND wpt_parent_owner_id=%2 ) ORDER BY wpt_name COLLATE NOCASE ASC, wpt_id ASC".replace("%1", Long.toString(fid)).replace("%2", Long.toString(ownerId)), null);
						if (cursor.moveToFirst()) {
							while (!cursor.isAfterLast()) {
								long wptId      = cursor.getLong(0);
								long wptOwnerId = cursor.getLong(1);
								int latInt    = cursor.getInt(2);
								int lngInt    = cursor.getInt(3);
								String name   = cursor.getString(4);
								String comment  = cursor.getString(5);
								String desc     = cursor.getString(6);
								String keywords = cursor.getString(7);
								MapLocation p = MapLocation.create(latInt, lngInt);
								AccessNode wpt = new AccessNode(wptId, wptOwnerId, p, new Label(name));
								wpt.setSync(fid, ownerId);
								wpt.getAttributes().put("desc", desc);
								wpt.getAttributes().put("comment", comment);
								wpt.getAttributes().put("keywords", keywords);
								// Each waypoint's sync parent is set to the folder being loaded,
								// not read from the row.
								result.addWaypoint(wpt);
								cursor.moveToNext();
							}
						}
						cursor.close();
						result.getLabel().put("path", path);
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * West and south edges are inclusive while east and north edges are exclusive. A waypoint
	 * lying exactly on a shared border therefore lands in only one of two neighbouring tiles. For
	 * example, a waypoint whose wpt_long equals this tile's east value goes to the tile whose west
	 * edge has that value.
	 */
	public void loadTileWaypoints(GeoTileList tile) {
		synchronized (lock) {
			if (database != null) {
				GeoBounds tileBounds = tile.getBounds();
				String lt  = Integer.toString(LatLon.toInternal(tileBounds.west));
				String lb  = Integer.toString(LatLon.toInternal(tileBounds.north));
				String rt  = Integer.toString(LatLon.toInternal(tileBounds.east));
				String rb  = Integer.toString(LatLon.toInternal(tileBounds.south));
				Cursor cursor = database.rawQuery("SELECT DISTINCT wpt_id, wpt_owner_id, wpt_long, wpt_lat, wpt_attr_cat FROM ldks_waypoints_pub WHERE ( wpt_long>=%1 AND wpt_long<%3 AND wpt_lat<%2 AND wpt_lat>=%4 )".replace("%1", lt).replace("%2", lb).replace("%3", rt).replace("%4", rb), null);
				if (cursor.moveToFirst()) {
					while (!cursor.isAfterLast()) {
						// Passing a null group means the node is added only to the tile.
						ElectionNode wpt = this.readWaypoint(cursor, null);
						tile.add(wpt);
						cursor.moveToNext();
					}
				}
				cursor.close();
			}
		}
	}
	
	public RootAccessGroup getWaypointsByAttrOwner(long attrOwnerId) {
		RootAccessGroup attrFolder = new RootAccessGroup();
		synchronized (lock) {
			if (database != null) {
				// The first query finds waypoints that have a row by this attribute owner, with
				// the most recently modified first. The loop below then reads the rows from every
				// attribute owner of each waypoint.
				Cursor cursor = database.rawQuery("SELECT DISTINCT wpt_id, wpt_owner_id, wpt_long, wpt_lat, wpt_attr_cat FROM ldks_waypoints_pub WHERE ( wpt_attr_owner_id=%1 ) ORDER BY wpt_attr_last_modified DESC".replace("%1", Long.toString(attrOwnerId)), null);
				if (cursor.moveToFirst()) {
					while (!cursor.isAfterLast()) {
						this.readWaypoint(cursor, attrFolder);
						cursor.moveToNext();
					}
				}
				cursor.close();
				for (CacheEntry entry: (Iterable<CacheEntry>) attrFolder.getEntries()) {
					ElectionNode wpt = (ElectionNode) entry;
					// Column order must match readWaypointAttributes: 5 elevation, 6 attribute
					// owner, 7 modification time, 8 category, 9 alternative category, 10 encoded
					// data.
					cursor = database.rawQuery("SELECT          wpt_id, wpt_owner_id, wpt_long, wpt_lat, wpt_attr_cat, wpt_ele, wpt_attr_owner_id, wpt_attr_last_modified, wpt_attr_cat, wpt_attr_cat_alt, wpt_attr_data FROM ldks_waypoints_pub WHERE ( wpt_id=%1 AND wpt_owner_id=%2 )".replace("%1", Long.toString(wpt.getRangeStart())).replace("%2", Long.toString(wpt.getRangeEnd())), null);
					if (cursor.moveToFirst()) {
						while (!cursor.isAfterLast()) {
							this.readWaypointAttributes(cursor, wpt);
							cursor.moveToNext();
						}
					}
					cursor.close();
					wpt.loadMetadata();
				}
			}
		}
		return attrFolder;
	}
	
	/**
	 * Every word of the input must appear somewhere in wpt_attr_data. SQLite LIKE ignores case for
	 * ASCII letters, and at most 1000 waypoints are read.
	 */
	public ArrayList searchWaypoints(String input, int limit) {
		RootAccessGroup result = new RootAccessGroup();
		synchronized (lock) {
			if (database != null) {
				// normalisieren
				String normInput = input.replace("-", " ").replace("_", " ").replace("  ", " ").trim();
				// Doubling single quotes keeps the input inside the SQL string literals built
				// next.
				normInput = normInput.replace("\'", "\'\'");
				// "Old Town hall" becomes three LIKE '%word%' tests joined by AND. An empty input
				// gives LIKE '%%', which matches any non-null data.
				String matches = "wpt_attr_data LIKE \'%" + normInput.replace(" ", "%\' AND wpt_attr_data LIKE \'%") + "%\'";
				Cursor cursor = database.rawQuery("SELECT DISTINCT wpt_id, wpt_owner_id, wpt_long, wpt_lat, wpt_attr_cat FROM ldks_waypoints_pub WHERE ( %1 ) LIMIT 1000".replace("%1", matches), null);
				if (cursor.moveToFirst()) {
					while (!cursor.isAfterLast()) {
						this.readWaypoint(cursor, result);
						cursor.moveToNext();
					}
				}
				cursor.close();
				for (CacheEntry entry: (Iterable<CacheEntry>) result.getEntries()) {
					ElectionNode wpt = (ElectionNode) entry;
					cursor = database.rawQuery("SELECT          wpt_id, wpt_owner_id, wpt_long, wpt_lat, wpt_attr_cat, wpt_ele, wpt_attr_owner_id, wpt_attr_last_modified, wpt_attr_cat, wpt_attr_cat_alt, wpt_attr_data FROM ldks_waypoints_pub WHERE ( wpt_id=%1 AND wpt_owner_id=%2 )".replace("%1", Long.toString(wpt.getRangeStart())).replace("%2", Long.toString(wpt.getRangeEnd())), null);
					if (cursor.moveToFirst()) {
						while (!cursor.isAfterLast()) {
							this.readWaypointAttributes(cursor, wpt);
							cursor.moveToNext();
						}
					}
					cursor.close();
					wpt.loadMetadata();
				}	
			}
		}
		// Copies the group's entries into a plain list, keeping the group's order.
		ArrayList list = new ArrayList();
		for (Iterator iterator = result.getEntries().iterator(); iterator.hasNext();) list.add(iterator.next());
		return list;
	}
	
	public void refreshWaypoint(ElectionNode wpt) {
		// Only nodes not yet marked primary are read. Marking the node primary afterwards makes
		// later calls return at once. loadMetadata and setPrimary run even when the database is
		// closed.
		if (!wpt.isPrimary()) {
			synchronized (lock) {
				if (database != null) {
					Cursor cursor = database.rawQuery("SELECT          wpt_id, wpt_owner_id, wpt_long, wpt_lat, wpt_attr_cat, wpt_ele, wpt_attr_owner_id, wpt_attr_last_modified, wpt_attr_cat, wpt_attr_cat_alt, wpt_attr_data FROM ldks_waypoints_pub WHERE ( wpt_id=%1 AND wpt_owner_id=%2 )".replace("%1", Long.toString(wpt.getRangeStart())).replace("%2", Long.toString(wpt.getRangeEnd())), null);
					if (cursor.moveToFirst()) {
						while (!cursor.isAfterLast()) {
							this.readWaypointAttributes(cursor, wpt);
							cursor.moveToNext();
						}
					}
					cursor.close();
				}
			}
			wpt.loadMetadata();
			wpt.setPrimary(true);
		}
	}
	
	/**
	 * Expects the five-column layout of the first-phase queries: id, owner, wpt_long, wpt_lat,
	 * category. The node is added to the group only when one is given.
	 */
	private ElectionNode readWaypoint(Cursor cursor, RootAccessGroup attrFolder) {
		long id        = cursor.getLong(0);
		long ownerId   = cursor.getLong(1);
		int latInt     = cursor.getInt(2);
		int lngInt     = cursor.getInt(3);
		int cat        = cursor.getInt(4);
		MapLocation location = MapLocation.create(latInt, lngInt);
		ElectionNode wpt = new ElectionNode(id, ownerId, location, null);
		wpt.setCategory(cat);
		if (attrFolder != null) attrFolder.addWaypoint(wpt);
		return wpt;
	}
	
	/**
	 * Handles one attribute row. Elevation is applied only when it is not NULL. getOrCreateChild
	 * keyed by the attribute owner returns the same child when rows are read again, so repeated
	 * reads refill it rather than adding copies.
	 */
	private void readWaypointAttributes(Cursor cursor, ElectionNode wpt) {
		if (!cursor.isNull(5)) wpt.getLocation().setAltitude((float) cursor.getInt(5));
		BackupMetadata attr = wpt.getOrCreateChild(cursor.getLong(6), true);
		attr.put("ldks_time", Long.toString(cursor.getLong(7)));
		attr.put("ldks_cat", Integer.toString(cursor.getInt(8)));
		if (!cursor.isNull(9)) attr.put("ldks_cat_alt", Integer.toString(cursor.getInt(9)));
		// The encoded attribute text is unpacked into the same child that holds the time and
		// category keys.
		if (!cursor.isNull(10)) AttributeCodec.decode(cursor.getString(10), attr);
		wpt.setSync(9L, 0L);
	}
	
	public LocalAccess getFolder(long fid, long ownerId) {
		LocalAccess result = null;
		synchronized (lock) {
			if (database != null) {
				// The LEFT JOIN keeps folders that have no row in ldks_updates_priv. For them
				// upd_time is NULL.
				Cursor cursor = database.rawQuery("SELECT fld_parent_id, fld_parent_owner_id, fld_visibility, fld_writability, fld_name, fld_comment, fld_desc, fld_keywords, fld_cat, fld_cat_sub, upd_time FROM ldks_folders_priv LEFT JOIN ldks_updates_priv ON ( fld_id=upd_fld_id AND fld_owner_id=upd_fld_owner_id ) WHERE ( fld_id=%1 AND fld_owner_id=%2 )".replace("%1", Long.toString(fid)).replace("%2", Long.toString(ownerId)), null);
				if (cursor.moveToFirst()) {
					long parentId = cursor.getLong(0);
					long parentOwnerId = cursor.getLong(1);
					int visibility = cursor.getInt(2);
					int writability = cursor.getInt(3);
					String name = cursor.getString(4);
					String comment = cursor.getString(5);
					String desc = cursor.getString(6);
					String keywords = cursor.getString(7);
					long time = cursor.getLong(10);
					// Returns null when no folder matches. Visibility and writability integers are
					// mapped through AccessLevel and AccessKind.
					result = new LocalAccess(fid, ownerId, parentId, parentOwnerId, name);
					result.setLevel(AccessLevel.fromValue(visibility));
					result.setKind(AccessKind.fromValue(writability));
					result.setTag(time);
					result.getMetadata().put("desc", desc);
					result.getMetadata().put("comment", comment);
					result.getMetadata().put("keywords", keywords);
				}
				cursor.close();
			}
		}
		return result;
	}
	
	public ArrayList getSubFolders(AccessKey params) {
		ArrayList list = new ArrayList();
		synchronized (lock) {
			if (database != null) {
				// Sub-folders come back sorted by name without regard to case, then by id.
				Cursor cursor = database.rawQuery("SELECT fld_id, fld_owner_id, fld_visibility, fld_writability, fld_name, fld_comment, fld_desc, fld_keywords, fld_cat, fld_cat_sub, upd_time FROM ldks_folders_priv LEFT JOIN ldks_updates_priv ON ( fld_id=upd_fld_id AND fld_owner_id=upd_fld_owner_id ) WHERE ( fld_parent_id=%1 AND fld_parent_owner_id=%2 ) ORDER BY fld_name COLLATE NOCASE ASC, fld_id ASC".replace("%1", Long.toString(params.getLowerBound())).replace("%2", Long.toString(params.getUpperBound())), null);
				if (cursor.moveToFirst()) {
					while (!cursor.isAfterLast()) {
						long fid = cursor.getLong(0);
						long ownerId = cursor.getLong(1);
						int visibility = cursor.getInt(2);
						int writability = cursor.getInt(3);
						String name = cursor.getString(4);
						String comment = cursor.getString(5);
						String desc = cursor.getString(6);
						String keywords = cursor.getString(7);
						long time = cursor.getLong(10);
						// The parent id and owner come from params, which the query already
						// matched, rather than from the row.
						LocalAccess fld = new LocalAccess(fid, ownerId, params.getLowerBound(), params.getUpperBound(), name);
						fld.setLevel(AccessLevel.fromValue(visibility));
						fld.setKind(AccessKind.fromValue(writability));
						fld.setTag(time);
						fld.getMetadata().put("desc", desc);
						fld.getMetadata().put("comment", comment);
						fld.getMetadata().put("keywords", keywords);
						list.add(fld);
						cursor.moveToNext();
					}
				}
				cursor.close();
			}
		}
		return list;
	}
	
	public ArrayList getFriends(long userId) {
		ArrayList list = new ArrayList();
		synchronized (lock) {
			if (database != null) {
				// Friends come back in ascending id order. Only the id and comment are loaded.
				Cursor cursor = database.rawQuery("SELECT frd_friend_id, frd_comment FROM ldks_friends_priv WHERE ( frd_user_id=%1 ) ORDER BY frd_friend_id ASC".replace("%1", Long.toString(userId)), null);
				if (cursor.moveToFirst()) {
					while (!cursor.isAfterLast()) {
						long friendId = cursor.getLong(0);
						String comment = cursor.getString(1);
						LabeledId friend = new LabeledId(friendId);
						friend.getLabel().put("comment", comment);
						list.add(friend);
						cursor.moveToNext();
					}
				}
				cursor.close();
			}
		}
		return list;
	}
	
	public void loadPendings(long userId, ArrayList list) {
		synchronized (lock) {
			if (database != null) {
				// Appends to the caller's list without clearing it, oldest pending id first.
				Cursor cursor = database.rawQuery("SELECT pdg_id, pdg_action FROM ldks_pendings WHERE pdg_user_id=%1 ORDER BY pdg_id ASC".replace("%1", Long.toString(userId)), null);
				if (cursor.moveToFirst()) {
					while (!cursor.isAfterLast()) {
						long pendingId = cursor.getLong(0);
						String action = cursor.getString(1);
						list.add(new Pending(pendingId, userId, action));
						cursor.moveToNext();
					}
				}
				cursor.close();
			}
		}
	}
	
	public void saveAll(ArrayList commands) {
		String[][] queryList = new String[commands.size()][];
		// Keeps one statement array per command, in command order, so the whole set goes to
		// executeSqlBatches in a single call.
		for (int i = 0; i < commands.size(); i++) queryList[i] = ((SyncCommand) commands.get(i)).statements();
		executeSqlBatches(queryList);
	}
	
	public void save(SyncCommand command) {
		// A single command's statements run through executeSql directly.
		executeSql(command.statements());
	}
		
}

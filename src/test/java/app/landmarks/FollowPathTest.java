/*
 * Runs the started app under Robolectric to check following a saved track. The follow-path action
 * is offered for a file's track, and its dialog stores two distances and selects the path.
 * Simulated GPS fixes off the path then post warnings, and the selection survives a restart
 * through the saved state. Helpers build in-memory explorer entries whose tracks have a known
 * spacing, climb and timing. These check the activity, battery and device filters, their write and
 * read, the per-activity sums, and the cells shown for a track without times. Fixes go through the
 * platform location manager, and each step idles the main looper before asserting.
 */
package app.landmarks;

import static app.landmarks.LdksActionsTest.find;
import static app.landmarks.LdksActionsTest.views;
import static app.landmarks.StartRunner.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Properties;

/** Follow path, the explorer's track filters and the track summary cells, through the started app. */
@RunWith(RobolectricTestRunner.class)
public class FollowPathTest {

	private AppContext app;
	private MainActivity activity;

	@Before
	public void start() throws Exception {
		// Both permissions are granted before launch, so the location and notification paths of
		// the app run without prompts.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.POST_NOTIFICATIONS);
		// The GPS provider is enabled, the same provider that fix() reports on.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		restart();
	}

	private void restart() throws Exception {
		// Clearing the session first makes launch build a fresh AppContext; restart() is reused
		// mid-test to reload what the app saved.
		StartRunner.clearSession();
		activity = StartRunner.launch(null).get();
		app = AppShell.getSession();
	}

	/** A GPS fix through the platform's location manager; also used by ProximityAppTest and TrackerTest. */
	static void fix(double lon, double lat) {
		// Advancing the clock 2 s per fix gives successive fixes increasing times; the wall time
		// and elapsed time set below both read this shadowed clock.
		ShadowSystemClock.advanceBy(Duration.ofMillis(2_000));
		final Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLongitude(lon);
		location.setLatitude(lat);
		location.setAccuracy(5);
		location.setTime(ShadowSystem.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		// Idling the main looper lets the app's listeners handle the fix before the caller
		// asserts.
		idle();
	}

	/** The follow-path warnings posted (the location service posts its own notifications too). */
	private static int warnings() {
		int n = 0;
		for (android.app.Notification notification : shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
			// Only the follow_path channel counts, so notifications the location service posts do
			// not change the total.
			if ("follow_path".equals(notification.getChannelId())) n++;
		}
		return n;
	}

	/**
	 * A landmark file whose first entry is a track along the equator-parallel 45 N, from 10 E, a point each 400 m, and
	 * its second a waypoint; the track as a path.
	 */
	private static TrackPath savedTrack() throws Exception {
		final File file = saved();
		final LandmarkBackup backup = new LandmarkBackup(file);
		final MultiSegmentTrack track = new MultiSegmentTrack(new Label());
		// The four points are 0.005° of longitude apart. At 45° N a degree of longitude is about
		// 78.7 km, so they are about 393 m apart and span 10 E to 10.015 E.
		for (int i = 0; i < 4; i++) track.addPoint(new GeoFix(10 + i * 0.005, 45));
		backup.root().add(LandmarkFiles.TRACK, track);
		backup.root().add(LandmarkFiles.POINT, new CacheEntry(new GeoFix(10, 45.01), new Label("Hut")));
		LandmarkFiles.write(backup, file);
		// Index 0 in the ObjectId is the track's position as the first entry of the file.
		return new TrackPath(new ObjectId(file.getPath(), 0), track);
	}

	private static File saved() {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "path.ldk");
	}

	/** The Follow path item of the actions that a long press on the row of the saved file lists, null if none. */
	private MenuItem followItem(int row) throws Exception {
		// Long-pressing the given row of the explorer page opens a list dialog; the first ListView
		// found in it holds the MenuItems.
		assertTrue(TrackerTest.openFile(app, saved()).getAdapter().showItemMenu(row));
		final ArrayList<View> lists = new ArrayList<>();
		views(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), android.widget.ListView.class, lists);
		final android.widget.Adapter items = ((android.widget.ListView) lists.get(0)).getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			if (((MenuItem) items.getItem(i)).getId() == ResourceIds.landmarks_follow_path) return (MenuItem) items.getItem(i);
		}
		return null;
	}

	@Test
	public void followPathIsOfferedForAFilesPathInItsActionsAndPlacemarkMenuAndOpensOnlyWhenBought() throws Exception {
		// Row 1 is the waypoint, which has no Follow path action; row 0 is the track, whose item
		// sorts at order 21.
		savedTrack();
		assertNull(followItem(1));
		final MenuItem item = followItem(0);
		assertEquals(21, item.getOrder());

		// The proximity store is not marked paid here, so clicking the item leaves the latest
		// dialog unchanged and no follow dialog opens.
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		item.getAction().onClick_UIT(item, 0);
		assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
		// the track shown from the explorer: its placemark menu has the shortcut
		TrackerTest.openFile(app, saved()).getAdapter().onItemClick(0, null);
		idle();
		final ArrayList<View> menus = new ArrayList<>();
		views(activity.getWindow().getDecorView(), PlacemarkMenuView.class, menus);
		// The placemark menu's follow-path shortcut likewise opens nothing while unpaid.
		OnlineDetailsTest.shortcut(menus.get(0), ResourceIds.landmarks_follow_path).performClick();
		assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theDialogSavesItsChoicesStartsFollowingWarnsOffThePathAndAnotherSelectionEndsIt() throws Exception {
		// Marking the store paid lets the item open its settings dialog.
		app.getProximityStore().paid = true;
		final TrackPath path = savedTrack();
		final MenuItem item = followItem(0);
		item.getAction().onClick_UIT(item, 0);
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		final ArrayList<View> spinners = new ArrayList<>();
		views(shadowOf(dialog).getView(), Spinner.class, spinners);
		// The two spinners start at positions 1 and 3. Choosing 3 and 4 is stored below as 100 and
		// 50 under the threshold and warning keys.
		assertEquals(1, ((Spinner) spinners.get(0)).getSelectedItemPosition());
		assertEquals(3, ((Spinner) spinners.get(1)).getSelectedItemPosition());
		((Spinner) spinners.get(0)).setSelection(3);
		((Spinner) spinners.get(1)).setSelection(4);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		// The positive button has written both choices to the settings and made the followed path
		// the current selection.
		final BackupMetadata prefs = app.getSettings().getPreferences();
		assertEquals(100, prefs.getInt("Lds_Follow_ThrdM", 0));
		assertEquals(50, prefs.getInt("Lds_Follow_WarnM", 0));
		final MenuSelection selection = app.getFeatures().get(FeatureSet.class).getSelection();
		assertEquals(path.getId(), ((PathObject) selection.getCurrent().getTarget()).getId());

		// A degree of latitude is about 111 km, so 45.0002 and 45.0003 are about 22 m and 33 m
		// north of the track. That is inside the 50 m chosen, and no warning is posted.
		fix(10.0005, 45.0002);
		fix(10.0075, 45.0003);
		assertEquals(0, warnings());
		// 45.002 is about 222 m off the path, past both chosen distances, so one warning is
		// posted.
		fix(10.0075, 45.002);
		assertEquals(1, warnings());

		// The fix comes back onto the path, and then a plain MapSelection replaces the followed
		// path. The same off-path fix afterwards posts no second warning.
		fix(10.0075, 45.0003);
		selection.select(new MapSelection());
		idle();
		fix(10.0075, 45.002);
		assertEquals(1, warnings());
	}

	@Test
	public void theFollowedPathIsSavedAndRestoredByItsToken() throws Exception {
		app.getProximityStore().paid = true;
		final TrackPath path = savedTrack();
		final FollowPathSettings settings = new FollowPathSettings(app.getSettings().getPreferences());
		// warnMeters is set to 0 directly on the settings object; this test checks only how the
		// selection is saved and restored.
		settings.warnMeters = 0;
		app.getFeatures().get(FollowPathFeature.class).startFollowPath(path, settings);
		// Saving stores the selection as a token made of the FollowPath prefix and the path id.
		app.getState().save();
		assertEquals("FollowPath:" + path.getId(), app.getState().getAttributes().getValue("Selection"));

		// After restart, the token is read back into a FollowPathHandler that holds the same path
		// id.
		restart();
		final MapSelection restored = app.getFeatures().get(FeatureSet.class).getSelection().getCurrent();
		assertTrue(restored instanceof FollowPathHandler);
		assertEquals(path.getId(), ((FollowPathHandler) restored).getPathId());
	}

	/** An explorer entry showing a track: a point a kilometre east each minute, climbing 10 m each. */
	private static Entry track(String activities, double battery, int... segmentSizes) {
		final BackupMetadata fields = new BackupMetadata();
		// activities holds one name per segment, separated by newlines; null leaves the field out,
		// so that track lists no activity.
		if (activities != null) fields.put("activity", activities);
		fields.put("battery", battery);
		final MultiSegmentTrack track = new MultiSegmentTrack(fields);
		int n = 0;
		for (int size : segmentSizes) {
			for (int i = 0; i < size; i++, n++) {
				// 0.008983° of longitude at the equator is about 1 km. n keeps counting across
				// segments, so each segment continues one minute later and 10 m higher than the
				// last point before it.
				final GeoFix fix = new GeoFix(n * 0.008983, 0);
				fix.setAltitude(10 * n);
				fix.setTime(1_000_000 + 60_000L * n);
				track.addPoint(fix);
			}
			// Each segment is closed before the next starts, and that split is what the
			// per-activity sums and filters work on.
			track.endSegment();
		}
		return new BaseEntry() {
			@Override
			public CharSequence getTitle() {
				return "track";
			}

			@Override
			@SuppressWarnings("unchecked")
			public <T> T get(Class<T> type) {
				// The entry yields its track only for a type the track is an instance of, and null
				// for any other.
				return type.isInstance(track) ? (T) track : null;
			}
		};
	}

	private static Entry device(final String hardware) {
		return new BaseEntry() {
			@Override
			public CharSequence getTitle() {
				return hardware;
			}

			@Override
			public boolean isDevice() {
				return true;
			}

			@Override
			public Properties getInfo() {
				final Properties info = new Properties();
				// A null hardware leaves the property unset; the device filter then lists the
				// entry under "-".
				if (hardware != null) info.setProperty("hardware", hardware);
				return info;
			}
		};
	}

	private static EntryCollection entries(Entry... items) {
		final EntryCollection list = new EntryCollection();
		java.util.Collections.addAll(list, items);
		return list;
	}

	private static ArrayList<Integer> all(EntryList entries) {
		final ArrayList<Integer> indices = new ArrayList<>();
		// Every index starts out kept; filter() removes the indices whose entries do not match.
		for (int i = 0; i < entries.size(); i++) indices.add(i);
		return indices;
	}

	private static ItemFilter roundTrip(FilterType type, ItemFilter filter) throws Exception {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		filter.write(new DataOutputStream(bytes));
		// Writing the filter to bytes and reading it back through its type checks that the picked
		// values persist.
		return type.readFilter(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
	}

	private static String keys(ArrayList items) {
		final StringBuilder b = new StringBuilder();
		// Each item reads as key=value with the sort value cut to an int, e.g. "walk=2".
		for (Object item : items) b.append(((FilterItem) item).getKey()).append('=').append((int) ((FilterItem) item).getSortValue()).append(' ');
		return b.toString().trim();
	}

	@Test
	public void activityFilterListsMatchesNarrowsAndIsKeptThroughWriteAndRead() throws Exception {
		final ActivityFilterType type = app.getModules().find(ActivityFilterType.class);
		// Three tracks: the first has walk then bike over two segments of two points, the second
		// has walk over one segment of three, and the third has no activities.
		final EntryCollection entries = entries(track("walk\nbike", 0, 2, 2), track("walk", 0, 3), track(null, 0, 2));
		// a slot per segment: walk twice, bike once; the unnamed track lists nothing
		assertEquals("walk=2 bike=1", keys(type.listItems(entries)));

		final ArrayList picked = new ArrayList();
		// Index 1 is "bike", the second item listed.
		picked.add(type.listItems(entries).get(1));
		final ItemFilter filter = roundTrip(type, type.createFilter(picked));
		final ArrayList<Integer> kept = all(entries);
		filter.filter(entries, kept);
		// Only entry 0 has a bike segment, so the filtered index list keeps just 0.
		assertEquals("[0]", kept.toString());
		// The read-back filter matches "BIKE" though it was made from "bike", and it rejects walk.
		assertTrue(filter.matches(new FilterItem("BIKE", "")));
		assertFalse(filter.matches(new FilterItem("walk", "")));

		final StatRecord record = StatsCalculator.instance.computeStats(entries, 0, null);
		final StatRecord[] segments = { record.getActivity(0), record.getActivity(1) };
		((StatsItemFilter) filter).filterStats(record, segments);
		// Over entry 0's stats, the walk slot is cleared to null and the bike slot keeps the same
		// record.
		assertNull(segments[0]);
		assertEquals(record.getActivity(1), segments[1]);
	}

	@Test
	public void aFileListingTracksOffersTheFilterTypesValuesAndAPickedOneNarrowsTheRows() throws Exception {
		final File file = new File(saved().getParentFile(), "tracks.ldk");
		final LandmarkBackup backup = new LandmarkBackup(file);
		for (String activity : new String[] { "walk", "bike" }) {
			final MultiSegmentTrack track = ((Place) track(activity, 0, 2)).get(MultiSegmentTrack.class);
			// Each track's name equals its activity, so the remaining row can be checked by name.
			track.metadata().put("name", activity);
			backup.root().add(LandmarkFiles.TRACK, track);
		}
		backup.root().add(LandmarkFiles.POINT, new CacheEntry(new MapLocation(7, 46), new Label("Hut")));
		LandmarkFiles.write(backup, file);
		final ExplorerPage page = TrackerTest.openFile(app, file);
		// Two tracks and the waypoint make three rows before any filter.
		assertEquals(3, page.getAdapter().getCount());
		// the filter row lists each type's values over the tracks with their counts (under the type's header); a pick keeps the rows that match
		find(page.getView(), TextView.class, "Filter").performClick();
		final ArrayList<View> lists = new ArrayList<>();
		views(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), android.widget.ListView.class, lists);
		final android.widget.ListView list = (android.widget.ListView) lists.get(0);
		final ArrayList<String> items = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) items.add(String.valueOf(((MenuItem) list.getAdapter().getItem(i)).getTitle()));
		// The null titles are the type headers. The first type lists bike and walk once each; the
		// second lists one value that covers both tracks.
		assertEquals("[null, bike (1), walk (1), null, None (2)]", items.toString());
		// Position 2 is "walk (1)"; picking it leaves only the walk track.
		list.performItemClick(null, 2, 0);
		assertEquals(1, page.getAdapter().getCount());
		assertEquals("walk", page.getAdapter().getItemName(0));
	}

	@Test
	public void theBatteryFilterGroupsRoundedLevelsAndTheDeviceFilterNeedsTwoDevices() {
		// The battery values 2.3 and 3 both fall under key 3 with a count of 2, while 0 stays
		// apart with a count of 1.
		final ArrayList levels = app.getModules().find(BatteryFilterType.class).listItems(entries(track(null, 2.3, 2), track(null, 3, 2), track(null, 0, 2)));
		assertEquals("0=1 3=2", keys(levels));
		// The name of the key-3 group spans 2 to 3 per hour.
		assertEquals("2\u21923\u202f%/h", ((FilterItem) levels.get(1)).getName());
		final DeviceFilterType devices = app.getModules().find(DeviceFilterType.class);
		// Two devices whose hardware differs only by spaces count as one, and that single device
		// gives no list (null).
		assertNull(devices.listItems(entries(device(" Pixel "), device("Pixel"))));
		// With the null-hardware device and a track added, "-" counts those two and Pixel counts
		// the two hardware strings that trim alike.
		assertEquals("-=2 Pixel=2", keys(devices.listItems(entries(device(" Pixel "), device("Pixel"), device(null), track(null, 0, 2)))));
	}

	@Test
	public void accumulateStatsSumsEachActivityWithTheAccumulators() {
		final EntryCollection entries = entries(track("walk\nbike", 0, 2, 3), track("walk", 0, 3));
		final ArrayList<StatRecord> stats = new ArrayList<>();
		for (int i = 0; i < entries.size(); i++) stats.add(StatsCalculator.instance.computeStats(entries, i, null));
		// walk: 1 + 2 km; bike: 2 km (segments are not joined); sorted by key, descending
		final ArrayList distances = ActivityFilterType.accumulateStats(stats, true, new DistanceAccumulator());
		assertEquals("walk", ((FilterItem) distances.get(0)).getKey());
		assertEquals(3.0, ((FilterItem) distances.get(0)).getSortValue(), 0.01);
		assertEquals(2.0, ((FilterItem) distances.get(1)).getSortValue(), 0.01);
		// Counting gives one per segment: walk appears in two segments, bike in one.
		assertEquals("walk=2 bike=1", keys(ActivityFilterType.accumulateStats(stats, true, new CountAccumulator())));
		// Climb is 10 m per point step within a segment: walk gets 10 + 20 = 30 m, bike 20 m.
		assertEquals("walk=30 bike=20", keys(ActivityFilterType.accumulateStats(stats, true, new GainAccumulator())));
		// Durations are 60 s per step, in milliseconds: walk gets 60000 + 120000, bike 120000.
		assertEquals("walk=180000 bike=120000", keys(ActivityFilterType.accumulateStats(stats, true, new DurationAccumulator())));
		// whole records: one group per joined name list
		assertEquals("walk-bike=1 walk=1", keys(ActivityFilterType.accumulateStats(stats, false, new CountAccumulator())));
	}

	@Test
	public void anUntimedPathsMenuShowsTheTrackCellsAndTheirEditorOffersEach() throws Exception {
		final Track hike = new Track(new Label("Hike"));
		for (int i = 0; i < 3; i++) {
			// Three points 0.01° apart at 45 N, with no times set; the middle one is 50 m higher
			// than the other two.
			final GeoFix fix = new GeoFix(10 + i * 0.01, 45);
			fix.setAltitude(i == 1 ? 450 : 400);
			hike.addPoint(fix);
		}
		// showPlacemark returns the menu view; its StyleView lays out one Style view per cell.
		final PlacemarkMenuView menu = app.getFeatures().get(FeatureSet.class).showPlacemark(new Placemark(hike, null));
		idle();
		final ArrayList<View> views = new ArrayList<>();
		views(menu, StyleView.class, views);
		final StyleView chart = (StyleView) views.get(0);
		final ArrayList<View> cells = new ArrayList<>();
		views(chart, Style.class, cells);
		assertEquals(java.util.Arrays.asList(SummaryCell.class, DistanceCell.class, PathProfileCell.class),
				java.util.Arrays.asList(cells.get(0).getClass(), cells.get(1).getClass(), cells.get(2).getClass()));

		// A long press on the last cell, the profile, opens a list of 9 cell kinds; picking the
		// last one replaces it with the elevation loss cell.
		cells.get(cells.size() - 1).performLongClick();
		final ArrayList<View> lists = new ArrayList<>();
		views(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), android.widget.ListView.class, lists);
		final android.widget.ListView options = (android.widget.ListView) lists.get(0);
		assertEquals(9, options.getAdapter().getCount());
		options.performItemClick(null, 8, 0);
		idle();
		// The cell views are collected again because the replaced cell is a new view.
		cells.clear();
		views(chart, Style.class, cells);
		final Style loss = (Style) cells.get(cells.size() - 1);
		assertTrue(loss instanceof ElevationLossCell);
		// the hike descends from 450 m to 400 m: 50 m, in the default units 164 ft
		assertEquals("-164 ft", StartRunner.texts(loss).get(1));
	}
}

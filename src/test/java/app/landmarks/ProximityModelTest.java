/*
 * Checks proximity-alert pieces on a bare Robolectric activity. It covers the edit dialog's radius
 * field and the settings it remembers, and the binary alerts file that ProximityHandlerFiles
 * saves, loads and rejects. It also covers the permission gate in PathRenderer.prepare and the
 * landmark that wraps an alert. setUp builds the activity, initialises AppServices and
 * AppResources against its application, and then builds the host context and renderer shared by
 * all tests.
 */
package app.landmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProximityModelTest {

	/**
	 * An empty subclass so that Robolectric can build and set up a BaseActivity.
	 */
	public static class Host extends BaseActivity {
	}

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private Host activity;
	private HostContext host;
	private PathRenderer renderer;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Host.class).setup().get();
		AppServices.init(activity.getApplication());
		AppResources.setAppContext(activity.getApplication());
		host = new ActivityContext(activity);
		// The last argument is the request code that prepare must use when it asks for
		// permissions.
		renderer = new PathRenderer(null, host, ResourceIds.landmarks_explorer_category_proximities, 0x505258);
	}

	private ProximityEditDialog dialog(BackupMetadata settings) {
		return new ProximityEditDialog(host, renderer, settings, null, false, true);
	}

	/**
	 * Reads the dialog's private distance field by reflection to set and read the text shown to
	 * the user.
	 */
	private static EditText distance(ProximityEditDialog dialog) throws Exception {
		final Field field = ProximityEditDialog.class.getDeclaredField("distanceEdit");
		field.setAccessible(true);
		return (EditText) field.get(dialog);
	}

	@Test
	public void radiusIsEditedInDisplayUnitsAndKeptInMetres() throws Exception {
		AppServices.settings.putString(DisplayFormats.DISTANCES_KEY, "MetricDistanceSpeedFormat");
		final BackupMetadata settings = new BackupMetadata();
		settings.putBoolean("Prox_Target", true);
		ProximityEditDialog dialog = dialog(settings);
		// With no stored Prox_Dist, the field shows the default of 100 metres.
		assertEquals("100", distance(dialog).getText().toString());
		// The typed value is rounded to whole metres: 120.6 becomes 121. Reading the edited radius
		// also stores it as Prox_Dist.
		distance(dialog).setText("120.6");
		assertEquals(121, dialog.getEditedWarnRadius());
		assertEquals(121, settings.getInt("Prox_Dist", 0));
		assertTrue(dialog.isTarget());
		assertTrue(settings.getBoolean("Prox_Target", false));

		dialog = dialog(settings);
		assertEquals("121", distance(dialog).getText().toString());
		// An empty field gives the default of 100 but leaves the stored 121 untouched.
		distance(dialog).setText("");
		assertEquals(100, dialog.getEditedWarnRadius());
		assertEquals(121, settings.getInt("Prox_Dist", 0));

		AppServices.settings.putString(DisplayFormats.DISTANCES_KEY, "ImperialDistanceSpeedFormat");
		final BackupMetadata feet = new BackupMetadata();
		dialog = dialog(feet);
		// With imperial units and fresh settings, the 100 m default shows as 328 feet (100 /
		// 0.3048 ≈ 328.08). Typing 100 feet gives 30.48 m, kept as 30. Prox_Target unset reads as
		// not a target and is stored false.
		assertEquals("328", distance(dialog).getText().toString());
		distance(dialog).setText("100");
		assertEquals(30, dialog.getEditedWarnRadius());
		assertEquals(30, feet.getInt("Prox_Dist", 0));
		assertFalse(dialog.isTarget());
		assertFalse(feet.getBoolean("Prox_Target", true));
	}

	@Test
	public void alertSetIsSavedAndLoadedEqual() throws Exception {
		final ProximityGroup trip = new ProximityGroup("Trip");
		trip.add(ProximityItem.create(new CacheEntry(new MapLocation(7.5, 46.25), new Label("Hut")), "Trip", 150));
		final ProximityItem off = ProximityItem.createWithName(LocationTargets.of(new MapLocation(-3, 51)), "Off", "Trip", 40);
		off.setEnabled(false);
		trip.add(off);
		// Lake is created with Trip as its parent. The loaded copy must point at the same Trip
		// instance, not an equal one.
		final ProximityGroup lake = new ProximityGroup("Lake", trip);
		final List<MapLocation> shore = Arrays.asList(new MapLocation(1, 2), new MapLocation(3, 2), new MapLocation(2, 4));
		lake.add(ProximityItem.createWithName(new LandmarkArea("Shore", shore), "Swim", "Lake", 10));
		// Groups keep the order in which they are added (Lake before Trip). addItem puts the loose
		// alert into a third, nameless group.
		final ProximityHandlerBuilder set = new ProximityHandlerBuilder().addGroup(lake).addGroup(trip);
		set.addItem(ProximityItem.create(new CacheEntry(new MapLocation(0, 0), new Label()), null, 100));
		final File file = new File(temp.getRoot(), "ws/proximity");
		ProximityHandlerFiles.save(file, set);

		final List<LandmarkGroup> groups = ProximityHandlerFiles.load(file).getGroups();
		assertEquals(3, groups.size());
		assertEquals("Lake", groups.get(0).getName());
		assertSame(groups.get(1), groups.get(0).getParent());
		assertEquals("Trip", groups.get(1).getName());
		assertNull(groups.get(1).getParent());
		assertNull(groups.get(2).getName());

		final ProximityItem hut = (ProximityItem) groups.get(1).getItems().get(0);
		assertEquals("Hut", hut.getName());
		assertEquals("Trip", hut.getCategory());
		assertEquals(150, hut.getRadius());
		assertTrue(hut.isEnabled());
		assertEquals("Hut", ((CacheEntry) hut.getTarget()).getName());
		assertEquals(46.25, hut.getLocation().lat, 0);
		final ProximityItem loadedOff = (ProximityItem) groups.get(1).getItems().get(1);
		assertEquals("Off", loadedOff.getName());
		assertFalse(loadedOff.isEnabled());
		assertEquals(-3, loadedOff.getLocation().lon, 0);

		final ProximityItem swim = (ProximityItem) groups.get(0).getItems().get(0);
		assertEquals("Swim", swim.getName());
		final LandmarkArea area = (LandmarkArea) swim.getTarget();
		assertEquals("Shore", area.getName());
		assertEquals(3, area.getPoints().size());
		assertEquals(4, area.getPoints().get(2).lat, 0);
		// The shore points' latitudes run from 2 to 4, and the alert's loaded location has
		// latitude 3, midway between them.
		assertEquals(3, swim.getLocation().lat, 0);
		assertEquals(1, groups.get(2).size());

		assertEquals(3, ProximityHandlerFiles.importFrom(file).getGroups().size());
		// Text that is not an alerts file makes load return null rather than throw.
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write("not a set".getBytes());
		}
		assertNull(ProximityHandlerFiles.load(file));
		// an alert in a group that the file does not have
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			// After the magic number and version, the three ints describe, per the comment above,
			// an alert that refers to a group the file lacks. load rejects such a file with null.
			for (int v : new int[] { ProximityHandlerFiles.MAGIC, ProximityHandlerFiles.VERSION, 0, 1, 0 }) out.writeInt(v);
		}
		assertNull(ProximityHandlerFiles.load(file));
	}

	/** The system's answer to the last permission request, each permission given result. */
	private void answer(int result) {
		// Answers the pending permission request by returning to the activity the intent it last
		// started. The result carries the platform's extras for the requested names and their
		// results, each set to result.
		final String[] permissions = PathRenderer.getPermissions();
		final int[] results = new int[permissions.length];
		Arrays.fill(results, result);
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
				.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
				.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
	}

	@Test
	public void prepareRunsTheTaskOnceThePermissionsAreGranted() {
		// A one-element array so the anonymous task can count its runs.
		final int[] runs = {0};
		final BackgroundTask task = new BackgroundTask(this) {
			@Override
			protected void execute() {
				runs[0]++;
			}
		};
		final String[] permissions = PathRenderer.getPermissions();

		// Without the permissions, prepare only requests them with the renderer's own request code
		// and does not run the task.
		renderer.prepare(host, task);
		assertEquals(0, runs[0]);
		final ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(0x505258, request.requestCode);
		assertEquals(Arrays.asList(permissions), Arrays.asList(request.requestedPermissions));
		answer(PackageManager.PERMISSION_DENIED);
		assertEquals(0, runs[0]);

		renderer.prepare(host, task);
		// A result delivered under another request code does not run the task, even with the
		// permissions now granted. Only the answer routed to the renderer's request does.
		shadowOf(activity.getApplication()).grantPermissions(permissions);
		activity.onRequestPermissionsResult(1, permissions, new int[permissions.length]);
		assertEquals(0, runs[0]);
		answer(PackageManager.PERMISSION_GRANTED);
		assertEquals(1, runs[0]);

		// Once the permissions are held, prepare runs the task straight away without a request.
		renderer.prepare(host, task);
		assertEquals(2, runs[0]);
	}

	@Test
	public void landmarkOfAnAlert() {
		// Starts true, so the final assertFalse proves notifyChanged was called, and called with
		// false.
		final boolean[] changed = {true};
		final LandmarkOwner owner = new LandmarkOwner() {
			public HostContext getHost() {
				return host;
			}

			public void notifyChanged(boolean listChanged) {
				changed[0] = listChanged;
			}

			public void open(ExplorerSession session, LandmarkItem item) {
			}

			public void edit(ExplorerSession session, LandmarkBase landmark) {
			}
		};
		final ProximityItem item = ProximityItem.create(LocationTargets.of(new MapLocation(1, 1)), null, 100);
		final ProximityLandmark landmark = ProximityLandmark.obtain(owner, item);
		// obtain gives back the landmark already made for that item, even with a null owner.
		assertSame(landmark, ProximityLandmark.obtain(null, item));
		assertEquals("Proximity alert", landmark.getTitle());
		assertEquals("Named", ProximityLandmark.obtain(owner,
				ProximityItem.createWithName(item.getTarget(), "Named", null, 5)).getTitle());
		// Disabling the landmark writes through to the item and reports a change that is not a
		// list change.
		landmark.setEnabled(false);
		assertFalse(item.isEnabled());
		assertFalse(changed[0]);
	}
}

/*
 * Drives the main map view's touch handling with synthesized MotionEvents and records what it
 * reports. Taps, double taps and long presses are caught by listeners added in setup, while drags,
 * flings, pinch zoom, rotation, pitch and long-press flags show in the map's recorded calls. The
 * tools tests feed the menu events their own actions and check the categorised Tools list and its
 * dialog. A last test covers sensor naming and gravity helpers. Each test starts a fresh session
 * with multitouch enabled.
 */
package app.landmarks;

import static app.landmarks.StartRunner.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The app's classes are instrumented so that their clock (System.currentTimeMillis) is the looper's. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.landmarks")
public class GesturesToolsTest {

	private final List<String> heard = new ArrayList<>();
	private MainActivity activity;
	private ScreenUiController screen;
	private UiLayers layers;
	private MapController map;

	@Before
	public void start() throws Exception {
		StartRunner.clearSession();
		// Multitouch is declared as a system feature for the two-finger gestures below.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		activity = MainScreenTest.start(app -> { });
		screen = AppShell.getSession().getScreenUi();
		// The UiLayers instance sits in a private field of the screen controller; it is read by
		// reflection so the tools test can fire its module event.
		final Field field = ScreenUiController.class.getDeclaredField("menuController");
		field.setAccessible(true);
		layers = (UiLayers) field.get(screen);
		map = screen.getMapView();
		final GestureEvents gestures = screen.getInputHub().getGestureEvents();
		// Listeners on the four gesture keys record each event as its name and integer position,
		// and they return false.
		for (final EventKey key : new EventKey[] { gestures.singleTap, gestures.doubleTap, gestures.longPress, gestures.multiLongPress }) {
			key.addListener(new EventListener() {
				@Override
				public boolean handleEvent(EventKey k, EventData data) {
					final PointerEvent at = (PointerEvent) data.getFirst();
					heard.add(k.getName() + " " + (int) at.x + "," + (int) at.y);
					return false;
				}
			}, -10);
		}
	}

	private void touch(int action, float x, float y) {
		MainScreenTest.touch(map, action, x, y);
	}

	/** Two fingers (x0, y0, x1, y1) for a pointer-down, move or pointer-up of the second. */
	private void fingers(int action, float... xy) {
		final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
		final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// All pointers share down time and event time 0. The pointer count comes from the array
		// length, so four values give two pointers with ids 0 and 1.
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/**
	 * Pointer index 1 is shifted into the action, so these are the down and the up of the second
	 * finger.
	 */
	private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
	private static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

	private void twoFingers(float[] from, float[] to) {
		// The sequence is: first finger down, second down at from, one move of both to to, then
		// the second finger up and the first up.
		touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
		fingers(SECOND_DOWN, from);
		fingers(MotionEvent.ACTION_MOVE, to);
		fingers(SECOND_UP, to);
		touch(MotionEvent.ACTION_UP, to[0], to[1]);
	}

	@Test
	public void tapsDoubleTapsAndLongPressesButNoLongPressAfterAMove() {
		// Idling one second keeps this tap from pairing with any earlier touch.
		idle(1000);
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_UP, 100, 100);
		// A second tap 100 ms later and 2 px away is reported as a double tap at its own position,
		// after the first tap was reported as a single tap.
		idle(100);
		touch(MotionEvent.ACTION_DOWN, 102, 101);
		touch(MotionEvent.ACTION_UP, 102, 101);
		idle(1000);
		touch(MotionEvent.ACTION_DOWN, 60, 70);
		// Holding past the tap timeout without moving gives the long press at 60,70.
		idle(LayoutConstants.tapTimeout + 10);
		touch(MotionEvent.ACTION_UP, 60, 70);
		touch(MotionEvent.ACTION_DOWN, 60, 70);
		// A 30 px move before the timeout gives no long press, and the release after the move is
		// not reported as a tap.
		touch(MotionEvent.ACTION_MOVE, 90, 70);
		idle(LayoutConstants.tapTimeout + 10);
		touch(MotionEvent.ACTION_UP, 90, 70);
		assertEquals(List.of("onSingleTap 100,100", "onDoubleTap 102,101", "onLongPress 60,70"), heard);
	}

	@Test
	public void aDragMovesTheMapPastTheSlopAndAQuickReleaseFlings() {
		for (int slow = 0; slow < 2; slow++) {
			// This is the longitude 40 px left of the centre. The drag moves the map 40 px right,
			// bringing this point to the centre.
			final double lon = map.fromScreen(map.getWidth() / 2.0 - 40, map.getHeight() / 2.0).lon;
			map.calls.clear();
			touch(MotionEvent.ACTION_DOWN, 100, 100);
			for (int step = 1; step <= 3; step++) {
				idle(10);
				touch(MotionEvent.ACTION_MOVE, 100 + 20 * step, 100);
			}
			// Releasing at once records a fling; waiting 150 ms before the release does not.
			idle(slow == 0 ? 0 : 150);
			touch(MotionEvent.ACTION_UP, 160, 100);
			// the move out of the slop only takes hold, the two after it move the map 20 px each
			assertEquals(lon, map.getPosition().lon, 1e-9);
			assertEquals(slow == 0, map.calls.toString().contains("fling"));
		}
		// None of the drags reports a tap or a long press.
		assertTrue(heard.isEmpty());
	}

	@Test
	public void aPinchScalesWithinTheLimitsAndSnapsAtTheEnd() {
		// The finger distance goes from 100 to 150 px, about +0.58 zoom from the start zoom of 10,
		// and snaps on release to 11.
		twoFingers(new float[] { 100, 200, 200, 200 }, new float[] { 75, 200, 225, 200 });
		assertEquals(11, map.getZoom(), 0);

		map.setZoom(19.5, true);
		map.calls.clear();
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		// From 19.5, spreading the fingers from 100 to 120 px adds log2(1.2), about 0.263.
		fingers(SECOND_DOWN, 100, 200, 200, 200);
		fingers(MotionEvent.ACTION_MOVE, 90, 200, 210, 200);
		assertEquals(19.5 + Math.log(1.2) / Math.log(2), map.getZoom(), 1e-6);
		// Spreading to 200 px would add a whole level, past the limit, so the zoom stays where it
		// was.
		fingers(MotionEvent.ACTION_MOVE, 50, 200, 250, 200);
		assertEquals(19.5 + Math.log(1.2) / Math.log(2), map.getZoom(), 1e-6);
		assertFalse(map.calls.toString().contains("finish"));
		// Lifting the second finger snaps the zoom to 20 and ends with a finish call for zooming
		// in; no finish was recorded while both fingers were down.
		fingers(SECOND_UP, 50, 200, 250, 200);
		assertEquals(20, map.getZoom(), 0);
		assertEquals("finish " + SliderMode.ZOOM_IN, map.calls.get(map.calls.size() - 1));
	}

	@Test
	public void aTwistRotatesAndATwoFingerDragPitches() {
		// Relative to the first finger, the second swings from (100,0) to (86.6,50), an angle of
		// 30°. The distance stays 100, so there is no zoom or pitch.
		twoFingers(new float[] { 100, 200, 200, 200 }, new float[] { 100, 200, 186.6f, 250 });
		final String rotation = map.calls.get(map.calls.size() - 1);
		assertEquals(30, Float.parseFloat(rotation.substring("rotation ".length())), 0.01);
		assertFalse(map.calls.toString().contains("pitch"));
		// Both fingers move down 60 px together: the pitch is 180° times 60 over the view height,
		// and the zoom stays 10.
		twoFingers(new float[] { 100, 200, 200, 200 }, new float[] { 100, 260, 200, 260 });
		assertEquals("pitch " + 180f * 60 / map.getHeight(), map.calls.get(map.calls.size() - 1));
		assertEquals(10, map.getZoom(), 0);
	}

	@Test
	public void aLongPressSwapsTheFlagsUntilReleased() {
		touch(MotionEvent.ACTION_DOWN, 60, 70);
		idle(LayoutConstants.tapTimeout + 10);
		// Held past the tap timeout, the map's flags switch to 8 and long-press haptic feedback is
		// performed.
		assertEquals("flags 8", map.calls.get(map.calls.size() - 1));
		assertEquals(HapticFeedbackConstants.LONG_PRESS, shadowOf(map).lastHapticFeedbackPerformed());
		touch(MotionEvent.ACTION_UP, 60, 70);
		// The release sets the flags back to 1 and leaves the zoom level at MODE_100.
		assertEquals("flags 1", map.calls.get(map.calls.size() - 1));
		assertEquals(ZoomModes.MODE_100, map.getZoomLevel());
	}

	private static ActionProvider action(final int id, int titleId) {
		// Every test action shares one icon and does nothing when picked.
		return ActionProvider.create(id, titleId, DrawableIds.app_action_tools_24, (source, which) -> { });
	}

	private static String text(MenuItem item) {
		// View items are headers, shown in brackets with their first child's text; other items
		// show their title.
		return item.isView() ? "[" + ((TextView) ((ViewGroup) item.getView()).getChildAt(0)).getText() + "]" : item.getTitle().toString();
	}

	@Test
	public void theToolsEntryShowsTheActionsByCategoryWithHeadersButForTools() {
		final int tools = ResourceIds.landmarks_create_dialog_category_tools;
		final MenuItemList events = screen.getRouteState().getMenuItems();
		events.primaryEvent.reset(); // the features' own actions left out
		events.primaryEvent.addListener(new EventListener() {
			@Override
			public void onEvent(EventKey key, EventData data) {
				final CategoryGroup group = data.get(CategoryGroup.class);
				// Primary actions: Search in the tools category and Print map under Maps.
				// Secondary actions: Settings under Display and Options in tools.
				group.add(tools, action(11, ResourceIds.search_title));
				group.add(ResourceIds.maps_submenu_title, action(12, ResourceIds.core_submenu_print_map));
			}
		});
		events.secondaryEvent.addListener(new EventListener() {
			@Override
			public void onEvent(EventKey key, EventData data) {
				final CategoryGroup group = data.get(CategoryGroup.class);
				group.add(ResourceIds.core_submenu_title_display, action(13, ResourceIds.core_button_settings));
				group.add(tools, action(14, ResourceIds.core_submenu_title_options));
			}
		});
		// With this preference set to 12, the action with id 12, Print map, is listed beside the
		// tools button.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("Tls_CrtShr_2", 12).commit();

		final MenuCategory list = new MenuCategory(activity);
		// Firing the layers module's event with the list and a position fills list.entries with
		// the Tools header, the button and the shortcut.
		EventRegistry.fire(layers.getModule().event, activity, list, new GeoFix(8.5, 47.4));
		final List<String> rows = new ArrayList<>();
		for (Object item : list.entries) {
			rows.add(((MenuItem) item).getView() instanceof ToolsMenuButton ? "button" : text((MenuItem) item));
		}
		assertEquals(List.of("[Tools]", "button", "Print map"), rows);

		((MenuItem) list.entries.get(1)).getView().performClick();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Tools", shadowOf(dialog).getTitle().toString());
		final ListAdapter menu = ((ListView) shadowOf(dialog).getView()).getAdapter();
		rows.clear();
		for (int i = 0; i < menu.getCount(); i++) {
			rows.add(text((MenuItem) menu.getItem(i)));
		}
		// The dialog lists the tools category first without a header, then each other category
		// under its header.
		assertEquals(List.of("Search", "Options", "[Maps]", "Print map", "[Display]", "Settings"), rows);
	}

	@Test
	public void aLongPressOnTheMapOffersTheToolsEntryWithTheCreators() {
		// A long press on the map opens the action list that holds the tools button.
		touch(MotionEvent.ACTION_DOWN, 60, 70);
		idle(LayoutConstants.tapTimeout + 10);
		touch(MotionEvent.ACTION_UP, 60, 70);
		idle(10);
		final ListAdapter rows = ((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getAdapter();
		View button = null;
		for (int i = 0; i < rows.getCount(); i++) {
			if (((MenuItem) rows.getItem(i)).getView() instanceof ToolsMenuButton) button = ((MenuItem) rows.getItem(i)).getView();
		}
		button.performClick();
		final AlertDialog tools = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Tools", shadowOf(tools).getTitle().toString());
		final ListAdapter menu = ((ListView) shadowOf(tools).getView()).getAdapter();
		final List<String> titles = new ArrayList<>();
		for (int i = 0; i < menu.getCount(); i++) titles.add(text((MenuItem) menu.getItem(i)));
		assertTrue(titles.toString(), titles.contains("Fast routing"));
	}

	@Test
	public void helpersNameSensorsAndResolveGravity() {
		final Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The name joins the sensor type number and a lower-case type name.
		assertEquals("#1, accelerometer", MediaDeviceUtils.getSensorTypeName(sensor));
		// In a right-to-left layout START resolves to RIGHT, so the 10×10 box is placed at the top
		// right of the 100×100 container.
		assertEquals(Gravity.RIGHT | Gravity.TOP, GravityCompat.getAbsoluteGravity(Gravity.START | Gravity.TOP, View.LAYOUT_DIRECTION_RTL));
		final Rect out = new Rect();
		GravityCompat.apply(Gravity.START | Gravity.TOP, 10, 10, new Rect(0, 0, 100, 100), out, View.LAYOUT_DIRECTION_RTL);
		assertEquals(new Rect(90, 0, 100, 10), out);
	}
}

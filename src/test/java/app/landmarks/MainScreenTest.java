/*
 * Robolectric tests of the main screen. Each test launches the app through StartRunner with a
 * startup hook that adds a check option to the tools menu, an item to the options menu and a
 * requested entry, then drives the screen with synthetic taps at action-bar coordinates and with
 * key events. The helpers share the activity and screen fields that startWithEntries sets, so it
 * must run first in each test. A popup is found by scanning the content view's children, and a
 * popup row by walking up from its label. The touch and tap helpers are also used by the map
 * tests.
 */
package app.landmarks;

import static app.landmarks.LdksActionsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * Records each click on the print entry as "print " plus the item id, so a click on id 5 adds
	 * "print 5".
	 */
	private final List<String> clicked = new ArrayList<>();
	/**
	 * The check option added by startWithEntries; tests read its checked state after clicking its
	 * row.
	 */
	private CheckableMenuItem gridOption;
	private MainActivity activity;
	/**
	 * The session's screen controller, taken after start; content(), popup() and the taps all read
	 * it.
	 */
	private ScreenUiController screen;

	/** The session is static and outlives a test's activity: each test starts with none. */
	@Before
	public void clearSession() throws Exception {
		StartRunner.clearSession();
	}

	/** Starts the app; prepare gets the session once the features are up, before the screen is built. */
	static MainActivity start(final Consumer<AppContext> prepare) throws Exception {
		// launch returns a controller whose get() yields the activity; the listener runs the
		// prepare step inside startup.
		final MainActivity activity = StartRunner.launch(null, new EventListener() {
			@Override
			public void onEvent(EventKey key, EventData data) {
				prepare.accept(AppShell.getSession());
			}
		}).get();
		// Lays out and draws the window so the content view has its real size, which the
		// coordinate taps depend on through getHeight().
		StartRunner.draw(activity.getWindow().getDecorView());
		return activity;
	}

	static void touch(View view, int action, float x, float y) {
		// The event has zero down and event times and zero meta state, and it is dispatched
		// directly to the given view.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	static void tap(View view, float x, float y) {
		// A down then an up at one point, with no move between them, reads as a tap.
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	/** A feature's part: a check option in the tools, an entry given on request, a hidden group. */
	private void startWithEntries() throws Exception {
		activity = start(app -> {
			final MenuBar bar = app.getModules().get(MenuModule.class).getMenuBar();
			gridOption = new CheckableMenuItem(ResourceIds.core_submenu_title_display);
			bar.getToolsMenu().addChild(gridOption);
			bar.getOptionsMenu().addChild(new IconMenuItem2(7, "Night mode", DrawableIds.app_action_settings_24));
			// Whenever the menu bar fires its default items request, the listener adds the print
			// entry, whose click records into clicked.
			bar.getRequests().defaultItemsRequest.addListener(new EventListener() {
				@Override
				public void onEvent(EventKey key, EventData data) {
					final DefaultMenuItemList entries = data.get(DefaultMenuItemList.class);
					entries.add(new MenuEntryWrapper(new IconMenuItem2(5, "Print map", DrawableIds.app_action_map_24)
							.setClickListener((source, id) -> clicked.add("print " + id))));
				}
			});
		});
		screen = AppShell.getSession().getScreenUi();
	}

	private View content() {
		return screen.getContentView();
	}

	/** A tap on the action bar's second button, the MenuBar's (the maps button comes first). */
	private void tapButton() {
		// The x is the middle of the second slot, marginX plus one and a half slot widths. The y
		// is half a bar height above the content's bottom edge, the bar's vertical middle. Drawing
		// afterwards lays out the popup that the tap opened.
		tap(content(), ActionMenu.marginX + ActionMenu.slotSize * 3 / 2, content().getHeight() - ActionMenu.menuHeight / 2);
		StartRunner.draw(activity.getWindow().getDecorView());
	}

	private MenuPopupView popup() {
		// Popups are added as direct children of the content view, so a one-level scan finds them;
		// null means no popup is open.
		final ViewGroup view = (ViewGroup) content();
		for (int i = 0; i < view.getChildCount(); i++) {
			if (view.getChildAt(i) instanceof MenuPopupView) {
				return (MenuPopupView) view.getChildAt(i);
			}
		}
		return null;
	}

	/** The popup row that holds the text. */
	private static View row(View text) {
		View row = text;
		// Climbs from the label until it reaches a menu row class; the label must lie inside such
		// a row.
		while (!(row instanceof MenuItemView2 || row instanceof CheckboxItemView)) {
			row = (View) row.getParent();
		}
		return row;
	}

	private void key(int code) {
		// Both the down and the up go through the activity, so its key handling sees a full press.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	@Test
	public void theMainScreenIsTheContentAfterStartWithTheMapAndTheBar() throws Exception {
		startWithEntries();
		final ViewGroup root = activity.findViewById(android.R.id.content);
		// The screen's content is the first child of android.R.id.content, and the map is the
		// content's first child.
		assertSame(screen.getContentView(), root.getChildAt(0));
		assertSame(screen.getMapView(), screen.getContentView().getChildAt(0));
		assertTrue(screen.getActionMenu().isShown());
		// A point one pixel in from the bar's left margin and from the content's bottom lies
		// inside the bar.
		assertTrue(screen.getActionMenu().containsPoint(ActionMenu.marginX + 1, content().getHeight() - 1));
		assertNull(popup());
	}

	@Test
	public void aTapOpensTheButtonsPopupWithItsRowsAndASecondTapClosesIt() throws Exception {
		startWithEntries();
		tapButton();
		final MenuPopupView popup = popup();
		assertTrue(screen.getActionMenu().isSubmenuOpen(popup.getItem()));
		// the tools group's header and option, the requested entry, the row that shows the options
		assertTrue(StartRunner.texts(popup).containsAll(List.of("Tools", "Display", "Print map", "Options…")));
		// The options group stays folded behind the Options… row until that row is clicked.
		assertFalse(StartRunner.texts(popup).contains("Night mode"));
		row(find(popup, TextView.class, "Options…")).performClick();
		assertTrue(StartRunner.texts(popup).containsAll(List.of("Options", "Night mode")));

		tapButton();
		assertNull(popup());
		// Passed null, isSubmenuOpen is true while any popup is open, as the checks before and
		// after a close show.
		assertFalse(screen.getActionMenu().isSubmenuOpen(null));
	}

	@Test
	public void rowsRunTheirActionOrToggleTheirOption() throws Exception {
		startWithEntries();
		tapButton();
		row(find(popup(), TextView.class, "Display")).performClick();
		// A check row toggles its option and leaves the popup open; an action row runs its
		// listener and closes the popup.
		assertTrue(gridOption.isChecked());
		assertTrue(((CheckboxItemView) row(find(popup(), TextView.class, "Display"))).isChecked());
		assertTrue(screen.getActionMenu().isSubmenuOpen(null));

		row(find(popup(), TextView.class, "Print map")).performClick();
		// The listener receives id 5, the id the entry was built with.
		assertEquals(List.of("print 5"), clicked);
		assertFalse(screen.getActionMenu().isSubmenuOpen(null));
	}

	@Test
	public void aTapOnTheTrackerRowsSwitchStartsTheTracker() throws Exception {
		// The permission is granted before start so the tracker can record once it is switched on.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		startWithEntries();
		tapButton();
		final View title = find(popup(), TextView.class, "Tracker");
		// The switch is the fourth child of the label's row group.
		final View toggle = ((ViewGroup) title.getParent()).getChildAt(3);
		// the label keeps its room beside the divider
		assertTrue(title.getWidth() > 0);
		final int[] at = new int[2];
		toggle.getLocationInWindow(at);
		// Taps the switch's centre: its window position plus half its width and half its height.
		tap(content(), at[0] + toggle.getWidth() / 2, at[1] + toggle.getHeight() / 2);
		// Runs the work the tap posted to the main looper before the recorder is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppShell.getSession().getFeatures().get(TrackerController.class).getRecorder().isRecording());
	}

	@Test
	public void backClosesThePopupThenGoesToTheActivity() throws Exception {
		startWithEntries();
		tapButton();
		// The first back closes the open popup and the activity does not finish; the second back
		// reaches the activity.
		key(KeyEvent.KEYCODE_BACK);
		assertNull(popup());
		assertFalse(screen.getActionMenu().isSubmenuOpen(null));
		assertFalse(activity.isFinishing());
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void menuOpensThePopupThenFoldsTheBarThenUnfoldsItAndVolumeZooms() throws Exception {
		startWithEntries();
		final ActionMenu bar = screen.getActionMenu();
		// Menu cycles through three states: the first press opens the popup, the second closes it
		// and folds the bar, the third unfolds the bar.
		key(KeyEvent.KEYCODE_MENU);
		assertTrue(bar.isSubmenuOpen(null));
		key(KeyEvent.KEYCODE_MENU);
		assertFalse(bar.isSubmenuOpen(null));
		assertFalse(bar.isExpanded());
		key(KeyEvent.KEYCODE_MENU);
		assertTrue(bar.isExpanded());

		// Setting a position first lets the test check that zooming with the volume keys keeps the
		// centre.
		screen.getMapView().setPosition(new MapLocation(-3.19, 55.95));
		final double zoom = screen.getMapView().getZoom();
		key(KeyEvent.KEYCODE_VOLUME_UP);
		// Volume up adds one zoom level; the two volume downs then leave the zoom one below where
		// it started.
		assertEquals(zoom + 1, screen.getMapView().getZoom(), 0);
		assertEquals(55.95, screen.getMapView().getPosition().lat, 1e-9);
		assertEquals(-3.19, screen.getMapView().getPosition().lon, 1e-9);
		key(KeyEvent.KEYCODE_VOLUME_DOWN);
		key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(zoom - 1, screen.getMapView().getZoom(), 0);
	}

	@Test
	public void keepScreenOnAndBrightnessFollowTheSettings() throws Exception {
		startWithEntries();
		assertFalse(content().getKeepScreenOn());
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putInt("core.screen.brightness", 60).putBoolean("Core_Screen_On", true).commit();
		assertTrue(content().getKeepScreenOn());
		// A stored brightness of 60 becomes a window brightness of 0.6.
		assertEquals(0.6f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
		// a new start applies the stored settings at once
		clearSession();
		startWithEntries();
		assertTrue(content().getKeepScreenOn());
		assertEquals(0.6f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
	}

	@Test
	public void aBadgeCountsOnlyWhileItsToggleIsCheckedAndTintsTheButtonWhileShown() throws Exception {
		startWithEntries();
		final MenuBar bar = AppShell.getSession().getModules().get(MenuModule.class).getMenuBar();
		final ToggleMenuItem tracker = new ToggleMenuItem(ResourceIds.core_submenu_print_map, DrawableIds.app_action_settings_24);
		final BadgeCount badge = new BadgeCount(tracker, 2);
		// While its toggle is unchecked the badge shows no count; once the toggle is checked it
		// shows its full 2.
		assertEquals(0, badge.getVisibleCount());
		tracker.setChecked(true);
		assertEquals(2, badge.getVisibleCount());

		assertEquals(0, bar.getBadgeLevel());
		bar.showBadge(badge);
		// The second badge's toggle is never checked, so it adds nothing and the level stays at 2;
		// hiding the first badge brings the level back to 0.
		bar.showBadge(new BadgeCount(new ToggleMenuItem(ResourceIds.core_submenu_print_map, DrawableIds.app_action_settings_24), 3));
		assertEquals(2, bar.getBadgeLevel());
		bar.hideBadge(badge);
		assertEquals(0, bar.getBadgeLevel());
	}
}

/*
 * Robolectric tests drive the app's dialog menus and settings screens as a user would: each test
 * shows a menu or opens a SettingsActivity at a category, clicks rows found by their text, and
 * checks what ends up in the default shared preferences or in the app's live settings. The helpers
 * work as a chain. menuList takes the latest AlertDialog's ListView, rows turns its adapter items
 * into strings, choose clicks the row whose string matches, and checked reports the MenuItem that
 * is marked checked. tap idles the main looper, then clicks a preference row by its key. setUp
 * clears the session and initializes AppServices and AppResources before any activity is built.
 */
package app.landmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenusSettingsTest {

	/**
	 * Plain activity that serves as the context for menus shown directly and for reading the
	 * default preferences.
	 */
	private Activity activity;
	/**
	 * The default preferences of the activity; tests read back from this store the values the
	 * settings screens write.
	 */
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		// Clears any session an earlier test left, before the services are set up again.
		StartRunner.clearSession();
		AppServices.init(RuntimeEnvironment.getApplication());
		AppResources.setAppContext(RuntimeEnvironment.getApplication());
		// setup() takes the activity through create, start and resume, so it can host dialogs.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	/**
	 * Fails through assertTrue when the latest dialog is not showing; the cast works only for
	 * dialogs whose whole content view is a list.
	 */
	private static ListView menuList() {
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return (ListView) shadowOf(dialog).getView();
	}

	/**
	 * Each row is String.valueOf of its adapter item, so the texts depend on the items' toString;
	 * an expandable header prints as "#0" in the first test.
	 */
	private static List<String> rows(ListView list) {
		final List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			titles.add(String.valueOf(list.getAdapter().getItem(i)));
		}
		return titles;
	}

	/** The title of the checked row of the menu that shows. */
	private static String checked() {
		// Casts the adapter to ItemAdapter and each item to MenuItem; returns null when no row is
		// checked, which the area-unit test expects before any unit is stored.
		for (Object item : ((ItemAdapter) menuList().getAdapter()).getItems()) {
			if (((MenuItem) item).isChecked()) return String.valueOf(item);
		}
		return null;
	}

	private static void choose(String title) {
		final ListView list = menuList();
		// Takes the first row whose text equals the title; the assertion carries the title as its
		// message when no row matches.
		final int i = rows(list).indexOf(title);
		assertTrue(title, i >= 0);
		// Passes a null view and uses the position as the id too, since the menus' click handling
		// is checked here by position.
		list.performItemClick(null, i, i);
	}

	private static SettingsActivity openSettings(String category) {
		// The category extra picks the preference screen; a null category is what the main menu's
		// Settings entry sends.
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
				.putExtra(SettingsActivity.EXTRA_CATEGORY, category);
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
	}

	/** Taps the preference's row in the settings list, as a user does. */
	private static void tap(SettingsActivity settings, String key) {
		// Runs pending main-looper tasks first, so the list reflects whatever earlier steps
		// posted.
		shadowOf(Looper.getMainLooper()).idle();
		final ListView list = settings.getListView();
		final ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Non-Preference items are skipped; the first Preference whose key matches is clicked,
			// using its adapter id.
			if (adapter.getItem(i) instanceof Preference && key.equals(((Preference) adapter.getItem(i)).getKey())) {
				list.performItemClick(null, i, adapter.getItemId(i));
				return;
			}
		}
		// Reaching this point means no row carries the key, and the key becomes the failure
		// message.
		fail(key);
	}

	@Test
	public void listMenuReportsTheTappedRowAndSectionsExpandAndCollapse() {
		final ExpandableMenu menu = new ExpandableMenu(activity);
		final ExpandableEntry tools = new ExpandableEntry("Tools");
		tools.addItem(new MenuItem(1, "One"));
		tools.addItem(new MenuItem(2, "Two"));
		// A plain entry with id 1 and one item, added before the expandable "Tools" entry.
		final MenuEntry more = new MenuEntry(1);
		more.addItem(new MenuItem(3, "Three"));
		menu.addEntry(more);
		menu.addEntry(tools);
		// A one-element array, so the anonymous listener can record the id the menu reports.
		final int[] chosen = {0};
		menu.show(new MenuEvent() {
			@Override
			public void onItemSelected_UIT(BaseMenuView view, MenuItem item, int id) {
				chosen[0] = id;
			}
		}, "Menu");
		final ListView list = menuList();
		// The expandable section lists first, as header "#0" followed by One and Two, then Three
		// from the plain entry.
		assertEquals("[#0, One, Two, Three]", rows(list).toString());
		// Clicking the header's own view toggles the section: first "[#0, Three]", then back to
		// all four rows.
		final View header = ((MenuItem) list.getAdapter().getItem(0)).getView();
		header.performClick();
		assertEquals("[#0, Three]", rows(list).toString());
		header.performClick();
		assertEquals("[#0, One, Two, Three]", rows(list).toString());
		choose("Two");
		assertEquals(2, chosen[0]);
		// Choosing a row reports its id (2 for Two) and closes the dialog.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void radioListMarksTheCurrentChoice() {
		// With 4 passed, the row at index 3 of the five rows is the one marked on, so the argument
		// and the row index differ by one.
		net.zenvaro.mb.autoload.mbSizeListPreference.doDisplayChooserMenu_UIT(activity, "Size", 4, null);
		final ListView list = menuList();
		final List<Integer> icons = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			final View row = list.getAdapter().getView(i, null, list);
			// The shadow gives the resource id the radio icon's drawable was created from, which
			// is compared with the on and off drawables.
			icons.add(shadowOf(((RadioItemView) row).radioIcon.getDrawable()).getCreatedFromResId());
		}
		final int off = DrawableIds.atk_toolkit_widget_radio_off_24;
		assertEquals(List.of(off, off, off, DrawableIds.atk_toolkit_widget_radio_on_24, off), icons);
	}

	@Test
	public void settingsOpenFromTheAppAtTheCategoryAsked() throws Exception {
		final MainActivity main = StartRunner.launch(null).get();
		// the main menu's Settings entry opens the list of categories
		for (Object item : AppShell.getSession().getUi().getMenuBar().getOptionsMenu().getChildren()) {
			// Only the item whose id is core_button_settings is clicked; its started intent
			// carries no category extra.
			if (((MenuItem2) item).getItemId() == ResourceIds.core_button_settings) ((IconMenuItem2) item).getClickListener().onClick_UIT(item, 0);
		}
		assertEquals(null, shadowOf(main).getNextStartedActivity().getStringExtra(SettingsActivity.EXTRA_CATEGORY));
		// the settings button of the maps popup's options group
		AppShell.getSession().getFeatures().get(MapsSubmenu.class).getDisplayMenu().getOptionsGroup().getCustomView().performClick();
		final Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
		final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
		// The intent from the maps popup opens the canvas category, whose screen holds the zoom
		// controls preference.
		assertEquals("category_canvas", settings.getPreferenceScreen().getKey());
		assertTrue(settings.findPreference("Canvas_Zoom_Ctrl") instanceof net.zenvaro.mb.autoload.mbZoomControlsPreference);
	}

	@Test
	public void sizePreferenceStoresTheLevelChosen() {
		final SettingsActivity settings = openSettings("category_display");
		tap(settings, "Lds_Disp_Size");
		// Medium is checked before any choice; choosing Large stores the string "4", and reopening
		// the menu shows Large checked.
		assertEquals("Medium", checked());
		choose("Large");
		assertEquals("4", prefs.getString("Lds_Disp_Size", null));
		tap(settings, "Lds_Disp_Size");
		assertEquals("Large", checked());
	}

	@Test
	public void areaUnitPickedInTheSettingsFormatsTheAreas() {
		final SettingsActivity settings = openSettings("category_display");
		tap(settings, DisplayFormats.AREAS_KEY);
		// No unit row is checked before the first pick.
		assertEquals(null, checked());
		// The fourth entry of AREA_CHOICES is chosen by its label text.
		final AreaUnits imperial = DisplayFormats.AREA_CHOICES[3];
		choose(imperial.getLabel().toString());
		// Classes are compared, not instances, between the chosen unit and the one the formats now
		// return.
		assertEquals(imperial.getClass(), AppSettings.formats.area().getClass());
		tap(settings, DisplayFormats.AREAS_KEY);
		assertEquals(imperial.getLabel().toString(), checked());
	}

	@Test
	public void storagePreferenceStoresTheFolderChosen() {
		final SettingsActivity settings = openSettings("category_technical");
		tap(settings, "Core_Data_Path");
		final String internal = activity.getFilesDir().getAbsolutePath();
		// The app's internal files folder is among the offered rows; choosing it stores its
		// absolute path.
		assertTrue(rows(menuList()).contains(internal));
		choose(internal);
		assertEquals(internal, prefs.getString("Core_Data_Path", null));
		tap(settings, "Core_Data_Path");
		assertEquals(internal, checked());
	}

	@Test
	public void cornerRoundingSliderStoresItsStepAndResetRestoresTheDefault() {
		final SettingsActivity settings = openSettings("category_display");
		// Worked values: the default step 2 goes with 5 dp of panel rounding, and step 4 with 15
		// dp.
		assertEquals(5f, StyleProvider.get().getPanelsRoundDp(), 0);
		tap(settings, "Core_UiAppr2");
		// Captured before the search, so the neutral button can be pressed on this same dialog
		// later.
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		SeekBar slider = null;
		for (Object item : ((ItemAdapter) menuList().getAdapter()).getItems()) {
			// Takes the SeekBar from the first view row that contains one.
			if (((MenuItem) item).isView() && slider == null) slider = LdksActionsTest.find(((MenuItem) item).getView(), SeekBar.class, null);
		}
		assertEquals(2, slider.getProgress());
		// Moving the slider writes the step and updates the style at once, without closing the
		// dialog.
		slider.setProgress(4);
		assertEquals(4, prefs.getInt("Core_UiAppr2", -1));
		assertEquals(15f, StyleProvider.get().getPanelsRoundDp(), 0);
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// The preference is read only after the looper idles, following the neutral (reset)
		// button.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, prefs.getInt("Core_UiAppr2", -1));
	}

	@Test
	public void zoomControlsPreferenceTogglesTheModeFlagsAndShortcuts() {
		final SettingsActivity settings = openSettings("category_canvas");
		tap(settings, "Canvas_Zoom_Ctrl");
		// Mode slider stores "4" and Mode buttons "3" under the same key.
		choose("Mode slider");
		assertEquals("4", prefs.getString("Canvas_Zoom_Ctrl", null));
		tap(settings, "Canvas_Zoom_Ctrl");
		choose("Mode buttons");
		assertEquals("3", prefs.getString("Canvas_Zoom_Ctrl", null));
		tap(settings, "Canvas_Zoom_Ctrl");
		choose("Volume keys");
		// Volume keys changes only the separate boolean, which reads false against a default of
		// true, while the mode stays "3".
		assertFalse(prefs.getBoolean("Canvas_Volume_Zoom", true));
		assertEquals("3", prefs.getString("Canvas_Zoom_Ctrl", null));
	}
}

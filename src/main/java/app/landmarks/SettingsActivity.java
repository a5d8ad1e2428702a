/*
 * Builds the settings screen from the settings resource, then fills the unit lists and the
 * coordinate-format lists at run time. For each list, the shown labels and the stored values are
 * two arrays built in the same order, so the label at index i stores the value at index i. Once
 * the lists are filled, the screen may jump straight to a nested screen named by the intent's
 * category extra.
 */
package app.landmarks;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

/**
 * The settings screen: the app's preferences (res/xml/settings.xml), opened at the category whose
 * key the intent names in EXTRA_CATEGORY, else at the list of categories.
 */
public class SettingsActivity extends PreferenceActivity {

    public static final String EXTRA_CATEGORY = "category";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done before the lists are filled, since filling them reads DisplayFormats,
        // PreferenceRegistry and resource texts.
        AppServices.init(this);
        AppResources.setAppContext(getApplicationContext());
        addPreferencesFromResource(R.xml.settings);

        // Labels are copied in the choices' order so that setChoices pairs label i with the class
        // name of choice i.
        final CharSequence[] areas = new CharSequence[DisplayFormats.AREA_CHOICES.length];
        for (int i = 0; i < areas.length; i++) areas[i] = DisplayFormats.AREA_CHOICES[i].getLabel();
        setChoices(DisplayFormats.AREAS_KEY, DisplayFormats.AREA_CHOICES, areas);
        final CharSequence[] distances = new CharSequence[DisplayFormats.DISTANCE_CHOICES.length];
        for (int i = 0; i < distances.length; i++) distances[i] = DisplayFormats.DISTANCE_CHOICES[i].getLabel();
        setChoices(DisplayFormats.DISTANCES_KEY, DisplayFormats.DISTANCE_CHOICES, distances);
        final CharSequence[] bearings = new CharSequence[DisplayFormats.BEARING_CHOICES.length];
        for (int i = 0; i < bearings.length; i++) bearings[i] = DisplayFormats.BEARING_CHOICES[i].getLabel();
        setChoices(DisplayFormats.BEARINGS_KEY, DisplayFormats.BEARING_CHOICES, bearings);
        // The coordinate formats by label, stored by key; the secondary one may be none
        final java.util.ArrayList<SearchMenuEntry> formats = new java.util.ArrayList<>();
        // The none entry has an empty key and goes in first, so the secondary list offers it at
        // index 0; the primary list below drops index 0 on the strength of this.
        formats.add(SearchMenuEntry.create("", getText(ResourceIds.core_button_none), null, null, null, null, null));
        PreferenceRegistry.addItems(formats);
        final CharSequence[] labels = new CharSequence[formats.size()], keys = new CharSequence[formats.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = formats.get(i).getTitle();
            keys[i] = formats.get(i).getId();
        }
        final ListPreference secondary = (ListPreference) findPreference(CoordinateSettings.SECONDARY_KEY);
        secondary.setEntries(labels);
        secondary.setEntryValues(keys);
        final ListPreference primary = (ListPreference) findPreference(CoordinateSettings.PRIMARY_KEY);
        // The primary list gets the same arrays from index 1, so it cannot be set to none: with
        // three formats after the none entry, labels holds four items and primary gets items 1 to
        // 3.
        primary.setEntries(java.util.Arrays.copyOfRange(labels, 1, labels.length));
        primary.setEntryValues(java.util.Arrays.copyOfRange(keys, 1, keys.length));

        final String category = getIntent().getStringExtra(EXTRA_CATEGORY);
        // A missing extra, an unknown key, or the key of a plain preference rather than a nested
        // screen leaves the root list of categories showing.
        final Preference screen = category != null ? findPreference(category) : null;
        if (screen instanceof PreferenceScreen) {
            setPreferenceScreen((PreferenceScreen) screen);
        }
    }

    /** A unit's list offers the choices by label and stores the simple class name of the one picked. */
    private void setChoices(String key, Object[] choices, CharSequence[] labels) {
        // The stored value is the choice's simple class name, not its index, so a stored setting
        // is matched by class name.
        final CharSequence[] names = new CharSequence[choices.length];
        for (int i = 0; i < choices.length; i++) names[i] = choices[i].getClass().getSimpleName();
        final ListPreference list = (ListPreference) findPreference(key);
        list.setEntries(labels);
        list.setEntryValues(names);
    }
}

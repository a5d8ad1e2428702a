/*
 * Builds the follow-path options page: a distance spinner, a warning-distance spinner, reverse and
 * loop check boxes, an optional explore check box and a path preview. Each spinner is filled in
 * the exact order of its FollowPathSettings array, and saveSettings maps the selected position
 * back to a value by indexing that same array. A positive button press copies the widgets into the
 * shared settings object before the base class handles the click. A warn listener shows or hides
 * the preview as the warning choice changes.
 */
package app.landmarks;

import android.content.DialogInterface;
import android.widget.Spinner;

/**
 * Defines the user interface for configuring the options for following a path.
 */
public class FollowPathDialog extends BaseSettingsPage
{
    //######################################################################################################################
    final PathView pathView;

    private final LabeledCheckBox reverseCheck;
    private final LabeledCheckBox loopCheck;
    private final LabeledCheckBox exploreCheck;
    /**
     * Positions in both spinners are indexes into DISTANCE_OPTIONS and WARN_OPTIONS; adding,
     * removing or reordering items breaks that mapping.
     */
    private final Spinner distanceSpinner;
    private final Spinner warnSpinner;
    /**
     * The same object the caller passes to the click listener; saveSettings writes into it in
     * place rather than into a copy.
     */
    private final FollowPathSettings settings;

    //######################################################################################################################
    public FollowPathDialog(AppContext appContext, HostContext activity, FollowPathSettings configuration, PathRenderer pathRenderer)
    {
        super(activity.getContext(), ResourceIds.landmarks_follow_path);

        settings = configuration;

        //
        // Create UI

        distanceSpinner = content.addSpinner(ResourceIds.landmarks_follow_path);

        // Load last values
        int distanceOpt = settings.thresholdMeters;
        // Each item's id is its distance in meters, and it is checked when it equals the stored
        // threshold. A stored value that is not in DISTANCE_OPTIONS leaves no item checked.
        DistanceSpinnerAdapter distanceSuggest = new DistanceSpinnerAdapter(context);

        // The default entry (50) gets the localized "default" word appended to its label; every
        // entry's long text is the distance sentence with the formatted value filled in.
        for (int i : FollowPathSettings.DISTANCE_OPTIONS)
            if (i == FollowPathSettings.DEFAULT_DISTANCE)
                distanceSuggest.addItem(new SelectableItem(i,
                    formatDistance(i) + Resources.wrapText(Resources.getString(ResourceIds.core_utils_default)),
                    Resources.getText(ResourceIds.landmarks_follow_path_option_distance_1p, new Object[] { formatDistance(i) })).setChecked(i == distanceOpt));
            else
                distanceSuggest.addItem(new SelectableItem(i,
                    formatDistance(i),
                    Resources.getText(ResourceIds.landmarks_follow_path_option_distance_1p, new Object[] { formatDistance(i) })).setChecked(i == distanceOpt));

        // Attach the options to the spinner
        distanceSuggest.attachTo(distanceSpinner);

        warnSpinner = content.addSpinner(ResourceIds.landmarks_follow_path);

        // Load last values
        int warnOpt = settings.warnMeters;
        // The warning list works like the distance list, except that the value 0 becomes the
        // "don't warn me" entry, and the id 0 is what FollowPathWarnListener tests.
        DistanceSpinnerAdapter thresholdSuggest = new DistanceSpinnerAdapter(context);

        // Three cases per value: 0 gets the no-warning text, DEFAULT_WARN (25) gets the default
        // suffix, and any other value gets a plain formatted label.
        for (int i : FollowPathSettings.WARN_OPTIONS)
            if (i == 0)
                thresholdSuggest.addItem(new SelectableItem(i,
                    Resources.getText(ResourceIds.landmarks_follow_path_option_dont_warn_me),
                    Resources.getText(ResourceIds.landmarks_follow_path_option_dont_warn_me)).setChecked(i == warnOpt));
            else
        if (i == FollowPathSettings.DEFAULT_WARN)
            thresholdSuggest.addItem(new SelectableItem(i,
                formatDistance(i) + Resources.wrapText(Resources.getString(ResourceIds.core_utils_default)),
                Resources.getText(ResourceIds.landmarks_follow_path_option_warn_me_1p, new Object[] { formatDistance(i) })).setChecked(i == settings.warnMeters));

        else thresholdSuggest.addItem(new SelectableItem(i,
            formatDistance(i),
            Resources.getText(ResourceIds.landmarks_follow_path_option_warn_me_1p, new Object[] { formatDistance(i) })).setChecked(i == settings.warnMeters));

        // Attach the options to the spinner
        thresholdSuggest.setSelectionListener(new FollowPathWarnListener(this, thresholdSuggest));
        // The listener is set before the adapter is attached to the spinner, so it is already in
        // place for the first selection the spinner reports.
        thresholdSuggest.attachTo(warnSpinner);

        content.addSpacer();
        reverseCheck = content.addCheckBox(ResourceIds.landmarks_follow_path_option_reverse);
        reverseCheck.setChecked(settings.reverse);

        content.addSpacer();
        loopCheck = content.addCheckBox(ResourceIds.landmarks_follow_path_option_loop);
        loopCheck.setChecked(settings.loop);

        // The explore option only exists when module 6 is present; otherwise exploreCheck stays
        // null and saveSettings forces explore to false.
        if (appContext.getModules().hasModule(6))
        {
            content.addSpacer();
            exploreCheck = content.addCheckBox(ResourceIds.geolocation_submenu_dashboard);
            exploreCheck.setChecked(settings.explore);
        }
        else exploreCheck = null;

        // The preview starts visible, which suits the default warning of 25; choosing the 0 entry
        // hides it through the warn listener.
        pathView = (PathView)StyleProvider.get().setMargins(new PathView(activity, pathRenderer).setMode(2),
                0, 10, 0, 0);
        pathView.show();

        content.addView(pathView);

        initButtons();
        initLayout();
    }

    //######################################################################################################################
    private String formatDistance(int valueMeters)
    {
        // Converts meters to the display unit, rounds to a whole number and appends the unit name
        // with no space; if toDisplay returns 164.04 for 50 m, the label is 164 followed by the
        // unit name.
        return Integer.toString((int) Math.round(AppSettings.units.getFormatter().toDisplay(valueMeters))) + AppSettings.units.getFormatter().getUnitName();
    }

    //######################################################################################################################
    private void saveSettings()
    {
        Log.trace(this, "_doSaveSettings_UIT");

        settings.loop = isChecked(loopCheck);
        settings.reverse = isChecked(reverseCheck);

        // With no explore box shown, explore is stored as false rather than keeping its loaded
        // value.
        if (exploreCheck != null)
            settings.explore = isChecked(exploreCheck);

        else settings.explore = false;

        // The selected position indexes the options array directly, which is valid only because
        // the adapter items were added in array order.
        settings.thresholdMeters = FollowPathSettings.DISTANCE_OPTIONS
            [distanceSpinner.getSelectedItemPosition()];

        settings.warnMeters = FollowPathSettings.WARN_OPTIONS[warnSpinner.getSelectedItemPosition()];
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            // Settings are written only for the positive button, and before super.onClick, so
            // whatever the base class triggers next already sees the new values.
            if (which == DialogInterface.BUTTON_POSITIVE)
                saveSettings();

            super.onClick(dialog, which);
        } catch (Throwable e)
        {
            // Any exception from saving or from the base handler is logged here and not rethrown.
            Log.exception(this, e, "onClick");
        }
    }

    //######################################################################################################################
}

/*
 * Dialog that edits one layer's color filter through four sliders for contrast, brightness,
 * saturation and hue, plus a tools menu for reset and inversion. Each slider maps progress to a
 * filter value through the shared scale factor, writes the value into colorFilter, stores the
 * filter on the layer and has the map redraw it. The dialog listens for painter changes on the
 * map's events only between createView and onDismissed, and refreshes its view when they fire.
 * InvertColorListener and ResetColorListener reach back into the package-visible fields
 * colorFilter, layer and mapService.
 */
package app.landmarks;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Dialog for editing color filter properties of a map layer.
 * <p>
 * Provides adjustment controls for contrast, brightness, saturation,
 * hue, and inversion filters that are applied to the layer.
 *
 */
public class ColorEditDialog extends BaseDialog implements
        SliderListener, Clickable {
    /** Progress bar for contrast adjustment */
    private final SliderView contrastBar;

    /** Progress bar for brightness adjustment */
    private final SliderView brightnessBar;

    /** Progress bar for saturation adjustment */
    private final SliderView saturationBar;

    /** Progress bar for hue adjustment */
    private final SliderView hueBar;

    /** Scale factor for converting progress values to filter values */
    private final float scale;

    /** Color filter being edited */
    final ColorFilter colorFilter;

    /** Map service */
    final MapController mapService = screen.getMapView();

    /** Layer being edited */
    final MapLayer layer;

    /** Layer event handlers */
    private final MapEvents layerEvents = mapService.getEvents();

    /**
     * Constructs a color editor dialog.
     *
     * @param context screen context
     * @param layer map layer to edit
     */
    public ColorEditDialog(
            ScreenUiController context, MapLayer layer) {
        // In Java, field initializers run right after this super call and in declaration order, so
        // mapService is set before layerEvents reads it from mapService.getEvents().
        super(context);

        // Ensure layer is visible for editing
        this.layer = layer;
        this.layer.setVisible(true);

        // Setup buttons
        initButtons();
        setIcon(DrawableIds.app_action_color_24);
        // The title is built from the edited layer's info name.
        setTitle(ResourceIds.core_button_edit_color,
                layer.getInfo().getName());
        addButton(DrawableIds.app_action_accept_24,
                ResourceIds.core_button_close);
        // This dialog is passed as the click listener, so taps on the help and tools buttons reach
        // onClick_UIT with these drawable ids.
        addButton(new DialogButton(getContext(),
                DrawableIds.app_action_help_online_24,
                ResourceIds.core_button_online_help, this));
        addButton(new DialogButton(getContext(),
                DrawableIds.app_action_tools_24,
                ResourceIds.landmarks_create_dialog_category_tools, this));

        // Initialize color filter
        colorFilter = layer.getOrCreateColorFilter(ColorFilter.create());
        // One progress step is 0.2 filter units, and a filter value v shows as progress (v + 100)
        // / 0.2, so -100 maps to 0 and 0 maps to 500.
        scale = 100 / 500f;

        // Create progress bars for each filter property;
        // progress = (filter value + 100) / scale
        contrastBar = new SliderView(getContext());
        contrastBar.setProgressListener(this);
        contrastBar.setLabels("", "");
        // Example: a contrast of 20 gives (20 + 100) / 0.2 = 600 as the starting progress.
        contrastBar.setCurrentProgress_UIT(
                MathUtil.round((colorFilter.getContrast() + 100) / scale));

        brightnessBar = new SliderView(getContext());
        brightnessBar.setProgressListener(this);
        brightnessBar.setLabels("", "");
        brightnessBar.setCurrentProgress_UIT(
                MathUtil.round((colorFilter.getBrightness() + 100) / scale));

        saturationBar = new SliderView(getContext());
        saturationBar.setProgressListener(this);
        saturationBar.setLabels("", "");
        saturationBar.setCurrentProgress_UIT(
                MathUtil.round((colorFilter.getSaturation() + 100) / scale));

        hueBar = new SliderView(getContext());
        hueBar.setProgressListener(this);
        hueBar.setLabels("", "");
        hueBar.setCurrentProgress_UIT(
                MathUtil.round((colorFilter.getHue() + 100) / scale));

        // Layout all controls
        LinearLayout content = (LinearLayout) StyleProvider.get().setPadding(
                StyleProvider.get().createLinearLayout(getContext(),
                        LinearLayout.VERTICAL),
                2,
                2,
                2,
                8);

        // The order of these addView calls sets the top-to-bottom order of the sliders.
        content.addView(contrastBar, LayoutConstants.PARAMS_FILL);
        content.addView(brightnessBar, LayoutConstants.PARAMS_FILL);
        content.addView(saturationBar, LayoutConstants.PARAMS_FILL);
        content.addView(hueBar, LayoutConstants.PARAMS_FILL);

        // The column is wrapped in a scroll view, so the four sliders stay reachable when the
        // dialog has little height.
        setContent_UIT(StyleProvider.get().createScrollView(content));
    }

    @Override
    public View createView() {
        // Register for layer changes
        layerEvents.afterPaintersChanging.addListener(this);
        // Registering here rather than in the constructor ties the listener to the shown view, and
        // onDismissed removes it again.
        return super.createView();
    }

    @Override
    public void onDismissed(boolean cancelled) {
        // Unregister from layer changes
        layerEvents.afterPaintersChanging.removeListener(this);
        // The listener is removed before the base class finishes dismissal, so no painter event
        // reaches a closed dialog.
        super.onDismissed(cancelled);
    }

    /**
     * Discards all color filter changes and restores layer.
     */
    final void discardChanges() {
        // The null filter is set on the layer, then the map updates and redraws it, so the layer
        // shows without any color filter.
        layer.setColorFilter((ColorFilter) null);
        mapService.updateLayer(layer);
        mapService.refresh();
        updateView();
    }

    /**
     * Opens tools menu with color filter options.
     */
    private void openToolsMenu() {
        // Both listeners keep this dialog, so their callbacks act on the same colorFilter and
        // layer.
        InvertColorListener invertListener = new InvertColorListener(this);
        ResetColorListener resetListener = new ResetColorListener(this);
        BaseMenuView menu = new BaseMenuView(getContext());
        menu.reset();

        // Reset color action
        menu.addItem(ResourceIds.core_button_reset,
                Resources.getText(ResourceIds.core_button_reset), 0, resetListener);

        // Invert color checkbox
        menu.setGroup(ColorIds.atk_framework_group_default);
        // The check item starts in the filter's current inverted state, and InvertColorListener
        // toggles that state when it is picked.
        if (colorFilter.isInverted()) {
            menu.addCheckItem(ResourceIds.maps_edit_color_inverted,
                    true);
        } else {
            menu.addCheckItem(ResourceIds.maps_edit_color_inverted,
                    false);
        }

        // The invert listener handles selections in the menu as a whole, while the reset item
        // carries its own listener.
        menu.show(invertListener,
                Resources.getText(ResourceIds.landmarks_create_dialog_category_tools));
    }

    @Override
    public void onProgressChanged_UIT(SliderView progressBar,
                                      int progress, boolean fromUser) {
        // The bars are told apart by reference, so each branch handles only the slider that fired.
        if (progressBar == saturationBar) {
            // Example: progress 600 gives round(600 * 0.2) = 120, which becomes the filter value
            // 120 - 100 = 20.
            int value = MathUtil.round(progress * scale);
            saturationBar.setCurrentText_UIT(
                    Resources.getString(ResourceIds.maps_utils_saturation)
                            + StringUtils.SEPARATOR
                            + StringUtils.format(value) + "");

            // The layer gets the filter again only when the setter returns true.
            if (colorFilter.setSaturation(value - 100)) {
                layer.setColorFilter(colorFilter);
            }
        } else if (progressBar == contrastBar) {
            int value = MathUtil.round(progress * scale);
            contrastBar.setCurrentText_UIT(
                    Resources.getString(ResourceIds.maps_utils_contrast)
                            + StringUtils.SEPARATOR
                            + StringUtils.format(value) + "");

            if (colorFilter.setContrast(value - 100)) {
                layer.setColorFilter(colorFilter);
            }
        } else if (progressBar == brightnessBar) {
            int value = MathUtil.round(progress * scale);
            brightnessBar.setCurrentText_UIT(
                    Resources.getString(ResourceIds.maps_utils_brightness)
                            + StringUtils.SEPARATOR
                            + StringUtils.format(value) + "");

            if (colorFilter.setBrightness(value - 100)) {
                layer.setColorFilter(colorFilter);
            }
        } else if (progressBar == hueBar) {
            int value = MathUtil.round(progress * scale);
            // The hue label shows value - 100, the filter value itself, while the other three
            // labels show the value before the 100 is subtracted.
            hueBar.setCurrentText_UIT(
                    Resources.getString(ResourceIds.maps_utils_hue)
                            + StringUtils.SEPARATOR
                            + StringUtils.format(value - 100) + "");

            if (colorFilter.setHue(value - 100)) {
                layer.setColorFilter(colorFilter);
            }
        }

        // The update and refresh run after every progress change, whichever bar moved and whether
        // or not the filter took the value.
        mapService.updateLayer(layer);
        mapService.refresh();
    }

    @Override
    public void onClick_UIT(Object source, int drawableRef) {
        // Any Throwable from help, the tools menu or the base handler is caught and logged, so it
        // never leaves the click callback.
        try {
            if (drawableRef == DrawableIds.app_action_help_online_24) {
                HelpLauncher.showHelp(getContext(), HelpTopics.getMapsTopic());
            } else if (drawableRef == DrawableIds.app_action_tools_24) {
                openToolsMenu();
            } else {
                // All other ids, including the accept button, go to the base dialog's handling.
                super.onClick_UIT(source, drawableRef);
            }
        } catch (Throwable error) {
            Log.error(this, error, "onClick");
        }
    }

    @Override
    public void onEvent(EventKey eventKey, EventData data) {
        // The event is only acted on for the painter-change key that createView registered.
        if (eventKey == layerEvents.afterPaintersChanging) {
            updateView();
        }
    }
}

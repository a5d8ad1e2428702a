/*
 * Edits zoom control settings from one check menu. The preference's own string id holds a zoom
 * mode from 1 to 4, which ZoomModes decodes into a buttons flag and a slider flag; the two top
 * items each toggle one flag and re-encode the mode. Three shortcut items below a label toggle
 * separate booleans in SettingsStore rather than this preference's value. Each selection flips the
 * state read at that moment, so the defaults used when building the menu and when toggling have to
 * match.
 */
package net.zenvaro.mb.autoload;

import android.content.Context;
import android.util.AttributeSet;

import app.landmarks.BaseMenuView;
import app.landmarks.Log;
import app.landmarks.MenuEvent;
import app.landmarks.MenuItem;
import app.landmarks.Preferences;
import app.landmarks.ResourceIds;
import app.landmarks.SettingsStore;
import app.landmarks.StringIdPreference;
import app.landmarks.StringUtils;
import app.landmarks.StyleProvider;
import app.landmarks.ZoomDefaults;
import app.landmarks.ZoomModes;

public class mbZoomControlsPreference extends StringIdPreference {

    public mbZoomControlsPreference(Context context) {
        super(context);
    }

    public mbZoomControlsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public mbZoomControlsPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public mbZoomControlsPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected String _doGetDefaultStringIdOpt() {
        // The default mode is 2, stored in its text form.
        return StringUtils.toText(2);
    }

    @Override
    protected void onClick() {
        try {
            // The application context is captured for the listener's SettingsStore reads and
            // writes.
            Context appContext = getContext().getApplicationContext();
            MenuEvent listener = new MenuEvent() {

                @Override
                public void onItemSelected_UIT(BaseMenuView menu, MenuItem item, int id) {
                    if (id == ResourceIds.settings_canvas_zoom_type_mode_buttons) {
                        // The mode is parsed again at selection time, with range 1 to 4 and
                        // fallback 2, instead of reusing the value read when the menu was built,
                        // so the toggle starts from the latest stored mode.
                        int value = Preferences.parseIntInRange(_optCurrentStringId, 1, 4, 2);
                        boolean buttons = ZoomModes.hasButtons(value);
                        boolean slider = ZoomModes.hasSlider(value);
                        // Only the buttons flag is inverted; the slider flag is kept as decoded.
                        _doSetNewStringId_UIT(StringUtils.toText(ZoomModes.fromFlags(!buttons, slider)));
                    } else if (id == ResourceIds.settings_canvas_zoom_type_mode_slider) {
                        int value = Preferences.parseIntInRange(_optCurrentStringId, 1, 4, 2);
                        boolean buttons = ZoomModes.hasButtons(value);
                        boolean slider = ZoomModes.hasSlider(value);
                        // Mirror of the buttons case: the slider flag is inverted and the buttons
                        // flag is kept.
                        _doSetNewStringId_UIT(StringUtils.toText(ZoomModes.fromFlags(buttons, !slider)));
                    } else if (id == ResourceIds.settings_canvas_zoom_type_volume_keys) {
                        // Reads with default true, the same default the menu uses for its check
                        // mark, then writes the inverse.
                        boolean b = !SettingsStore.getBoolean(appContext, "Canvas_Volume_Zoom", true);
                        SettingsStore.putBoolean(appContext, "Canvas_Volume_Zoom", b);
                    } else if (id == ResourceIds.settings_canvas_zoom_type_adjust_zoom) {
                        // The default comes from ZoomDefaults, so the toggle and the displayed
                        // check agree when nothing is stored yet.
                        boolean b = !SettingsStore.getBoolean(appContext, "Canvas_Lock_Zoom", ZoomDefaults.lockZoomDefault);
                        SettingsStore.putBoolean(appContext, "Canvas_Lock_Zoom", b);
                    } else if (id == ResourceIds.settings_canvas_zoom_type_long_press) {
                        boolean b = !SettingsStore.getBoolean(appContext, "Zoom_Ctrl_LngPress", false);
                        SettingsStore.putBoolean(appContext, "Zoom_Ctrl_LngPress", b);
                    }
                }
            };

            // Same range and fallback as in the listener, so the check marks match the state a
            // toggle would start from.
            int value = Preferences.parseIntInRange(_optCurrentStringId, 1, 4, 2);

            BaseMenuView menu = new BaseMenuView(getContext());
            menu.setDefaultLayoutMode();
            menu.addCheckItem(ResourceIds.settings_canvas_zoom_type_mode_buttons, ZoomModes.hasButtons(value));
            menu.addCheckItem(ResourceIds.settings_canvas_zoom_type_mode_slider, ZoomModes.hasSlider(value));
            menu.addSeparator();
            // This label separates the mode items above from the shortcut items below.
            menu.addView(StyleProvider.get().setMargins(menu.createLabel(ResourceIds.settings_canvas_zoom_type_shortcuts_s), 32, 6, 4, 4));
            menu.addCheckItem(ResourceIds.settings_canvas_zoom_type_volume_keys, SettingsStore.getBoolean(appContext, "Canvas_Volume_Zoom", true));
            menu.addCheckItem(ResourceIds.settings_canvas_zoom_type_adjust_zoom, SettingsStore.getBoolean(appContext, "Canvas_Lock_Zoom", ZoomDefaults.lockZoomDefault));
            menu.addCheckItem(ResourceIds.settings_canvas_zoom_type_long_press, SettingsStore.getBoolean(appContext, "Zoom_Ctrl_LngPress", false));

            menu.show(listener, getTitle());
        } catch (Throwable e) {
            Log.error(this, e, "onClick");
        }
    }
}

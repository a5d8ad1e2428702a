/*
 * Stores one of five size levels, 1 to 5, as a decimal string id and lets the user pick one from a
 * check-marked menu. A click parses the stored id and builds the menu with the matching item
 * checked. The chosen item's id is then written back as a string. The static builder and display
 * methods let other code show the same menu with its own listener, outside any preference.
 */
package net.zenvaro.mb.autoload;

import android.content.Context;
import android.util.AttributeSet;

import app.landmarks.BaseMenuView;
import app.landmarks.ClickListener;
import app.landmarks.Log;
import app.landmarks.Preferences;
import app.landmarks.Resources;
import app.landmarks.StringIdPreference;
import app.landmarks.StringResourceIds;

public class mbSizeListPreference extends StringIdPreference {
    /**
     * Same value as SIZE_MEDIUM; it supplies both the stored default "3" and the fallback when the
     * current id is parsed.
     */
    public static final int DEFAULT_SIZE = 3;
    public static final int SIZE_VERY_SMALL = 1;
    public static final int SIZE_SMALL = 2;
    public static final int SIZE_MEDIUM = 3;
    public static final int SIZE_LARGE = 4;
    public static final int SIZE_VERY_LARGE = 5;

    public mbSizeListPreference(Context context) {
        super(context);
    }

    public mbSizeListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public mbSizeListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public mbSizeListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected String _doGetDefaultStringIdOpt() {
        return Integer.toString(DEFAULT_SIZE);
    }

    /**
     * Menu item ids are the SIZE_ constants, so the listener turns the clicked id straight into
     * the stored string; choosing Large stores "4".
     */
    protected void _doDisplayChooserMenu_UIT() {
        ClickListener listener = new ClickListener() {
            @Override
            public void onClick_UIT(Object menuEvent, int id) {
                _doSetNewStringId_UIT(Integer.toString(id));
            }
        };
        // DEFAULT_SIZE is passed as the fallback for parsing the current id.
        int size = Preferences.parseInt(_optCurrentStringId, DEFAULT_SIZE);
        BaseMenuView menu = doBuildSizePreferenceChooserMenu_UIT(getContext(), size, listener);
        _beforeChooserMenuDisplayed_UIT(menu);
        menu.show(getTitle());
    }

    /**
     * Hook for subclasses to change the built menu before it is shown; the base version does
     * nothing.
     */
    protected void _beforeChooserMenuDisplayed_UIT(BaseMenuView menu) {
        // Do nothing
    }

    public static void doDisplayChooserMenu_UIT(Context context, CharSequence title, int size, ClickListener listener) {
        BaseMenuView menu = doBuildSizePreferenceChooserMenu_UIT(context, size, listener);
        menu.show(title);
    }

    /**
     * Each item is checked only when size equals its constant, so a size outside 1 to 5 shows no
     * check mark at all.
     */
    public static BaseMenuView doBuildSizePreferenceChooserMenu_UIT(Context context, int size, ClickListener listener) {
        BaseMenuView menu = new BaseMenuView(context);
        menu.setLayoutMode(2);
        menu.enableCheckMarks();
        menu.addItem(SIZE_VERY_SMALL, Resources.getString(StringResourceIds.core_utils_size_very_small), 0, listener).setChecked(size == SIZE_VERY_SMALL);
        menu.addItem(SIZE_SMALL, Resources.getString(StringResourceIds.core_utils_size_small), 0, listener).setChecked(size == SIZE_SMALL);
        menu.addItem(SIZE_MEDIUM, Resources.getString(StringResourceIds.core_utils_size_medium), 0, listener).setChecked(size == SIZE_MEDIUM);
        menu.addItem(SIZE_LARGE, Resources.getString(StringResourceIds.core_utils_size_large), 0, listener).setChecked(size == SIZE_LARGE);
        menu.addItem(SIZE_VERY_LARGE, Resources.getString(StringResourceIds.core_utils_size_very_large), 0, listener).setChecked(size == SIZE_VERY_LARGE);
        return menu;
    }

    @Override
    protected void onClick() {
        // Any error from building or showing the menu is logged instead of escaping the click
        // handler.
        try {
            _doDisplayChooserMenu_UIT();
        } catch (Throwable e) {
            Log.error(this, e, "onClick");
        }
    }
}

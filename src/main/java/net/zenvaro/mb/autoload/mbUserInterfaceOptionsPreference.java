/*
 * Keeps interface appearance options packed into one int setting; at present the only option is a
 * panel corner rounding level in the low four bits. Rounding levels 0 to 5 map to fixed dp radii
 * through a table. Helpers convert dp to level, level to dp, and packed setting to dp. A click
 * opens a dialog with a reset button and a slider over the levels, and each slider change repacks
 * the level and stores it.
 */
package net.zenvaro.mb.autoload;

import android.content.Context;
import android.util.AttributeSet;

import app.landmarks.BaseMenuView;
import app.landmarks.ClickListener;
import app.landmarks.IntPreference;
import app.landmarks.Log;
import app.landmarks.MathUtil;
import app.landmarks.MenuEvent;
import app.landmarks.Resources;
import app.landmarks.ResourceIds;
import app.landmarks.SliderListener;
import app.landmarks.SliderView;
import app.landmarks.StyleProvider;
import app.landmarks.StyleIds;

public class mbUserInterfaceOptionsPreference extends IntPreference {
    public static final String PREF_INT_UI_APPEARANCE = "Core_UiAppr2";

    public static final int SHIFT_PANELS_ROUND = 0;

    /**
     * Four-bit mask, 0xF, wide enough for levels 0 to 5.
     */
    public static final int FLAG_PANELS_ROUND = 0xF << SHIFT_PANELS_ROUND;

    private static final int PANELS_ROUND_NB_VALUES = 6;

    /**
     * The index is the stored level and the value is the radius in dp; level 2 is 5 dp.
     */
    private static final float[] PANELS_ROUND_DP = {0, 2, 5, 10, 15, 20};

    /**
     * Packs level 2, which with a shift of 0 is the int 2, meaning 5 dp.
     */
    public static final int DEFAULT_VALUE = getSettingValueFromValues(2);

    public mbUserInterfaceOptionsPreference(Context context) {
        super(context);
    }

    public mbUserInterfaceOptionsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public mbUserInterfaceOptionsPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public mbUserInterfaceOptionsPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int _doGetDefaultIntValue() {
        return DEFAULT_VALUE;
    }

    private static int _doExtractValue(int value, int flag, int shift) {
        return (value & flag) >> shift;
    }

    /**
     * Returns the first level whose radius is at least dp, so it rounds up: 7 dp gives level 3 (10
     * dp), anything at or below 0 gives 0, and anything above 20 gives the last level, 5.
     */
    public static int getPanelsRoundValueFromDp(float dp) {
        for (int i = 0; i < PANELS_ROUND_DP.length; i++) {
            if (dp <= PANELS_ROUND_DP[i]) {
                return i;
            }
        }
        return PANELS_ROUND_NB_VALUES - 1;
    }

    public static float getPanelsRoundDpFromValue(int value) {
        // Out-of-range levels are clamped first, so -1 reads as 0 dp and 9 reads as 20 dp.
        return PANELS_ROUND_DP[MathUtil.clamp(value, 0, PANELS_ROUND_NB_VALUES - 1)];
    }

    public static float getPanelsRoundDpFromSetting(int setting) {
        // Masks out the rounding bits; a setting of 0x13 gives level 3, hence 10 dp.
        return getPanelsRoundDpFromValue(_doExtractValue(setting, FLAG_PANELS_ROUND, SHIFT_PANELS_ROUND));
    }

    public static int getSettingValueFromValues(int panelCornersRound) {
        return ((panelCornersRound << SHIFT_PANELS_ROUND));
    }

    final void _doSetNewValues_UIT(int panelCornersRound) {
        _doSetNewIntValue_UIT(getSettingValueFromValues(panelCornersRound));
    }

    @Override
    protected void onClick() {
        try {
            BaseMenuView menu = new BaseMenuView(getContext());
            menu.setDefaultLayoutMode();
            menu.enableButtonBar();
            menu.addButton(ResourceIds.core_button_reset, new ClickListener() {
                @Override
                public void onClick_UIT(Object menuEvent, int id) {
                    _doSetNewIntValue_UIT(DEFAULT_VALUE);
                }
            });
            SliderListener listener = new SliderListener() {
                @Override
                public void onProgressChanged_UIT(SliderView slider, int progress, boolean fromUser) {
                    _doSetNewValues_UIT(progress);
                }
            };

            menu.addView(StyleProvider.get().createTextView(getContext(), StyleIds.atk_framework_dialog_complex_description, "Corners rounding"));
            SliderView slider = new SliderView(getContext());
            // The slider runs from 0 (none) to PANELS_ROUND_NB_VALUES - 1, one step per table
            // entry.
            slider.setLabels(Resources.getString(ResourceIds.core_button_none), Resources.getString(ResourceIds.core_utils_size_high));
            slider.setMaxValue(PANELS_ROUND_NB_VALUES - 1);
            slider.refreshLabels();
            // The start position comes from the radius the style provider currently reports,
            // converted back to a level, not from the stored int. The listener is attached only
            // after this call.
            slider.setCurrentProgress_UIT(getPanelsRoundValueFromDp(StyleProvider.get().getPanelsRoundDp()));
            slider.setProgressListener(listener);
            menu.addView(StyleProvider.get().setPadding(slider, 14, 0, 14, 4));

            menu.show((MenuEvent) null, getTitle());

        } catch (Throwable e) {
            Log.error(this, e, "onClick");
        }
    }
}

/*
 * Lays out a horizontal row: a start label, a seek bar that fills the remaining width, and an end
 * label. Texts given to setLabels are only stored until refreshLabels shows them.
 * setCurrentText_UIT writes into the same start label, so whichever call comes last wins. Bar
 * changes go to a single SliderListener, with this view passed as the slider.
 */
package app.landmarks;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A slider from 0 to its maximum (1000 unless set), with a label at each end.
 */
public class SliderView extends LinearLayout {

    private final SeekBar seekBar;
    private final TextView minLabel;
    private final TextView maxLabel;
    private CharSequence minText = null;
    private CharSequence maxText = null;

    public SliderView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        minLabel = StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_description, null);
        maxLabel = StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_description, null);
        seekBar = new SeekBar(context);
        seekBar.setMax(1000);
        addView(minLabel);
        // Added between the two labels with the FILL layout, so it takes the width they leave.
        StyleProvider.get().addView(this, seekBar, LayoutConstants.FILL);
        addView(maxLabel);
    }

    public void setLabels(CharSequence min, CharSequence max) {
        minText = min;
        maxText = max;
    }

    public void setMaxValue(int max) {
        seekBar.setMax(max);
    }

    /** Shows the labels that setLabels gave. */
    public void refreshLabels() {
        minLabel.setText(minText);
        maxLabel.setText(maxText);
    }

    /** The text of the current value, at the slider's start. */
    public void setCurrentText_UIT(CharSequence text) {
        minLabel.setText(text);
    }

    public void setCurrentProgress_UIT(int progress) {
        // When the value changes, the bar also calls the listener, with fromUser false.
        seekBar.setProgress(progress);
    }

    public void setProgressListener(final SliderListener listener) {
        // Replaces any listener set before. Only progress changes are passed on; touch start and
        // stop are ignored.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                listener.onProgressChanged_UIT(SliderView.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }
}

package app.landmarks;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of a check-mark list: a radio icon and the item's title, laid out by the subclass.
 */
public abstract class BaseRadioView extends LinearLayout implements MenuRow {

    protected final ImageView radioIcon;
    protected final TextView labelView;

    public BaseRadioView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(DisplayScale.toPixels(48));
        StyleProvider.get().setPadding(this, 16, 8, 16, 8);
        radioIcon = (ImageView) StyleProvider.get().setPadding(StyleProvider.get().createImageView(context), 0, 0, 16, 0);
        labelView = StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_title, null);
        layout();
    }

    /** Adds the icon and the label to the row. */
    protected abstract void layout();

    public BaseRadioView bindRow(MenuItem item) {
        labelView.setText(item.getTitle());
        return this;
    }
}

package app.landmarks;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The header row of a list menu's section: its title, if it has one.
 */
public class HeaderBase extends LinearLayout {

    /** Null when the header has no title. */
    protected final TextView titleView;

    public HeaderBase(Context context, CharSequence title) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        StyleProvider.get().setPadding(this, 16, 12, 16, 4);
        if (title != null) {
            titleView = StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_title, title);
            StyleProvider.get().addView(this, titleView, LayoutConstants.FILL);
        } else {
            titleView = null;
        }
    }
}

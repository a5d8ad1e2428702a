/*
 * Shows the preference's entries as a check-marked menu and stores the entry value of the clicked
 * item as the string id.
 */
package net.zenvaro.mb.autoload;

import android.content.Context;
import android.util.AttributeSet;

import app.landmarks.BaseMenuView;
import app.landmarks.ClickListener;
import app.landmarks.Log;
import app.landmarks.StringIdPreference;
import app.landmarks.StringUtils;

public class mbStringListPreference extends StringIdPreference {

    public mbStringListPreference(Context context) {
        super(context);
    }

    public mbStringListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public mbStringListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public mbStringListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected String _doGetDefaultStringIdOpt() {
        // Returns null, so no entry value is supplied as a default.
        return null;
    }

    @Override
    protected void onClick() {
        try {
            // Labels and values are paired by index, so both arrays must be the same length; a
            // shorter values array throws, and the catch below logs it.
            CharSequence[] labels = getEntries();
            CharSequence[] ids = getEntryValues();
            ClickListener listener = new ClickListener() {
                @Override
                public void onClick_UIT(Object menuEvent, int index) {
                    // The item id is the array index, so it maps back to the value at that
                    // position; tapping the second label stores ids[1].
                    _doSetNewStringId_UIT(StringUtils.toStringSafe(ids[index]));
                }
            };
            BaseMenuView menu = new BaseMenuView(getContext());
            menu.setLayoutMode(2);
            menu.enableCheckMarks();
            for (int i = 0; i < labels.length; i++) {
                // An item is checked when its value, as text, equals the stored id.
                menu.addItem(i, labels[i], 0, listener).setChecked(StringUtils.areEqual(_optCurrentStringId, StringUtils.toStringSafe(ids[i])));
            }
            menu.show(getTitle());
        } catch (Throwable e) {
            Log.error(this, e, "onClick");
        }
    }
}

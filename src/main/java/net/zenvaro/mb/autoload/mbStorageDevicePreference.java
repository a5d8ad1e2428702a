/*
 * Lets the user pick a storage location through a StorageChooser and saves the selected path as
 * the preference's string value.
 */
package net.zenvaro.mb.autoload;

import android.content.Context;
import android.util.AttributeSet;

import app.landmarks.ClickListener;
import app.landmarks.Log;
import app.landmarks.StorageChooser;
import app.landmarks.StringValuePreference;

public class mbStorageDevicePreference extends StringValuePreference {
    public mbStorageDevicePreference(Context context) {
        super(context);
    }

    public mbStorageDevicePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public mbStorageDevicePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public mbStorageDevicePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected String _doGetDefaultStringValue() {
        // No default path is given, so the value stays null until the user picks a location.
        return null;
    }

    @Override
    protected void onClick() {
        try {
            ClickListener listener = new ClickListener() {
                @Override
                public void onClick_UIT(Object menuEvent, int id) {
                    // Only id -1 saves anything; other ids from the chooser are ignored. The event
                    // object is cast to the chooser to read its selected path.
                    if (id == -1) {
                        StorageChooser menu = (StorageChooser) menuEvent;
                        _doSetNewStringValue_UIT(menu.getSelectedPath());
                    }
                }
            };
            // The current value is passed to the chooser along with the listener; any error while
            // opening it is logged.
            new StorageChooser(getContext(), _optCurrentStringValue,  listener).open();
        } catch (Throwable e) {
            Log.error(this, e, "onClick");
        }
    }
}

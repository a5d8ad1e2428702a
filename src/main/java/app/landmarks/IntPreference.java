package app.landmarks;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * A preference that holds a number. Subclasses show their own editor on click and store the
 * value through _doSetNewIntValue_UIT.
 */
public abstract class IntPreference extends Preference {

    public IntPreference(Context context) {
        super(context);
    }

    public IntPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IntPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected abstract int _doGetDefaultIntValue();

    /** Stores the number, unless the change listener refuses it. */
    protected void _doSetNewIntValue_UIT(int value) {
        if (callChangeListener(value)) {
            Preferences.store(this).edit().putInt(getKey(), value).apply();
            notifyChanged();
        }
    }
}

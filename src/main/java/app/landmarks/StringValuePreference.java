package app.landmarks;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

/**
 * A preference that holds a text, such as a path. Subclasses show their own chooser on click and
 * store the choice through _doSetNewStringValue_UIT.
 */
public abstract class StringValuePreference extends Preference {

    /** The stored text, or the default (maybe null) while none is stored. */
    protected String _optCurrentStringValue;

    public StringValuePreference(Context context) {
        super(context);
        _doReadCurrent();
    }

    public StringValuePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        _doReadCurrent();
    }

    public StringValuePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        _doReadCurrent();
    }

    public StringValuePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        _doReadCurrent();
    }

    protected abstract String _doGetDefaultStringValue();

    @Override
    protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        super.onAttachedToHierarchy(preferenceManager);
        _doReadCurrent();
    }

    private void _doReadCurrent() {
        _optCurrentStringValue = Preferences.store(this).getString(getKey(), _doGetDefaultStringValue());
    }

    /** Stores the text, unless the change listener refuses it. */
    protected void _doSetNewStringValue_UIT(String value) {
        if (callChangeListener(value)) {
            _optCurrentStringValue = value;
            Preferences.store(this).edit().putString(getKey(), value).apply();
            notifyChanged();
        }
    }
}

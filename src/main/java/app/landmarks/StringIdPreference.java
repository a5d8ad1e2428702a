package app.landmarks;

import android.content.Context;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

/**
 * A list preference whose value is the text id of the chosen entry. Subclasses show their own
 * chooser on click and store the choice through _doSetNewStringId_UIT.
 */
public abstract class StringIdPreference extends ListPreference {

    /** The stored id, or the default (maybe null) while none is stored. */
    protected String _optCurrentStringId;

    public StringIdPreference(Context context) {
        super(context);
        _doReadCurrent();
    }

    public StringIdPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        _doReadCurrent();
    }

    public StringIdPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        _doReadCurrent();
    }

    public StringIdPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        _doReadCurrent();
    }

    protected abstract String _doGetDefaultStringIdOpt();

    @Override
    protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        super.onAttachedToHierarchy(preferenceManager);
        _doReadCurrent();
    }

    private void _doReadCurrent() {
        _optCurrentStringId = Preferences.store(this).getString(getKey(), _doGetDefaultStringIdOpt());
    }

    /** Stores the id, unless the change listener refuses it. */
    protected void _doSetNewStringId_UIT(String id) {
        if (callChangeListener(id)) {
            _optCurrentStringId = id;
            Preferences.store(this).edit().putString(getKey(), id).apply();
            notifyChanged();
        }
    }
}

package app.landmarks;

import android.content.SharedPreferences;

interface SettingsEditor {
    void run( SharedPreferences.Editor editor );
}

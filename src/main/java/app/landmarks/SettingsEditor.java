/*
 * Single-method hook that receives a SharedPreferences.Editor to apply changes to.
 */
package app.landmarks;

import android.content.SharedPreferences;

interface SettingsEditor {
    void apply( SharedPreferences.Editor editor );
}

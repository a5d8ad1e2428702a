/*
 * Hands a preferences editor to Prefs.save, which writes the stored settings.
 */
package app.landmarks;

import android.content.SharedPreferences;

class EditorCommitter implements SettingsEditor {
    @Override
    public void apply(SharedPreferences.Editor editor) {
        Prefs.save(editor);
    }
}

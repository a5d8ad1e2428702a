/*
 * Writes preference edits with the editor's synchronous commit call.
 */
package app.landmarks;

import android.content.SharedPreferences;

class EditorCommitter2 implements SettingsEditor {

    @Override
    public void apply(SharedPreferences.Editor editor) {
        editor.commit();
    }

}

/*
 * Lazily built singleton that applies SharedPreferences edits through an editor strategy chosen
 * once by SDK level; API level 9 is where Editor.apply appeared.
 */
package app.landmarks;

import android.content.SharedPreferences;
import android.os.Build;

public class PrefsCompat {
	private static PrefsCompat instance = null;
	
	private final SettingsEditor storage;
	
	private PrefsCompat(){
		final int sdkVersion = Build.VERSION.SDK_INT;
		if(sdkVersion >= 9) this.storage = new EditorCommitter();
		else this.storage = new EditorCommitter2();
	}
	
	public static PrefsCompat getInstance(){
		if(instance == null) instance = new PrefsCompat();
		return instance;
	}
	
	public void apply(SharedPreferences.Editor editor){
		storage.apply(editor);
	}

}

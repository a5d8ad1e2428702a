/*
 * Sets a WebView's text zoom as a percentage, where 100 is normal size.
 */
package app.landmarks;

import android.webkit.WebSettings;

import androidx.annotation.NonNull;

public class WebTextSettings {
	public static void setTextZoom(@NonNull WebSettings webSettings, int zoom) {
		webSettings.setTextZoom(zoom);
	}
}

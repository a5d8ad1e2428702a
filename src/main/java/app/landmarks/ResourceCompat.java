/*
 * Static helpers for seek bar tick marks, content URIs for files, legacy-mode HTML parsing and the
 * first locale of a configuration.
 */
package app.landmarks;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Locale;

public class ResourceCompat {
	public static void setTickMarkDrawable(SeekBar seekBar, Drawable drawable) {
		seekBar.setTickMark(drawable);
	}
	public static Uri getUriForFile(@NonNull Context context, @NonNull File file, @Nullable String authority) {
		// Delegates to FileProviderUtils.getUriForFileOpt, passing a null authority through
		// unchanged.
		return FileProviderUtils.getUriForFileOpt(context, file, authority);
	}
	public static Spanned fromHtmlCompat(String text) {
		return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
	}
	public static @Nullable Locale getFirstLocale(@NonNull Configuration configuration) {
		// Only index 0 of the configuration's LocaleList is returned, the user's top preference.
		return configuration.getLocales().get(0);
	}
}

/*
 * Sets a locale on a configuration and applies it to a context's resources.
 */
package app.landmarks;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

public class LocaleUtils {
	public static void setLocale(@Nullable Locale locale, @NonNull Context context, @NonNull Configuration configuration) {
		// The passed Configuration is changed in place before updateConfiguration, so the caller's
		// object keeps the new locale.
		configuration.locale = locale;
		context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
	}
}

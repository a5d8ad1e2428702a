/*
 * Static compatibility helpers over many Android APIs: build strings, package and signature
 * lookups, the vibrator, clipboard text, screen size and orientation, window flags, locale,
 * address formatting and blend modes. Most methods forward to a single platform call. System
 * services are fetched through ClipboardUtils.getSystemService, and the clipboard methods treat a
 * missing service as failure or as no text. Several methods repeat helpers in sibling classes,
 * such as locale setting in LocaleUtils and decoder creation in BitmapDecoders.
 */
package app.landmarks;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.SSLCertificateSocketFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLSocketFactory;

public class DeviceCompat {
	public static String getCupcakeLabel() {
		return "CUPCAKE";
	}
	/**
	 * Same layout as BuildInfo.getDeviceFingerprint but ends at the board, with no manufacturer.
	 */
	public static String getDeviceDescription() {
		return Build.BRAND + "; " + Build.PRODUCT + "/" + Build.DEVICE + "/" + Build.BOARD;
	}
	public static String getSensorTag(Sensor sensor) {
		// Only the numeric sensor type is used, prefixed with "#", so type 1 gives "#1".
		return "#" + sensor.getType();
	}
	public static List queryActivities(@NonNull PackageManager packageManager, @NonNull Intent intent, int flags) {
		return packageManager.queryIntentActivities(intent, flags);
	}
	public static ResolveInfo resolveActivity(@NonNull PackageManager packageManager, @NonNull Intent intent, int flags) {
		return packageManager.resolveActivity(intent, flags);
	}
	public static PackageInfo getPackageInfo2(@NonNull Context context, int flags) throws PackageManager.NameNotFoundException {
		// The package name comes from ClipboardUtils.getPackageName; NameNotFoundException is
		// passed on to the caller.
		return context.getPackageManager().getPackageInfo(ClipboardUtils.getPackageName(context), flags);
	}
	public static Object getParcelableExtra(@NonNull Intent intent, String name, Class clazz) {
		return intent.getParcelableExtra(name);
	}
	public static Vibrator getVibrator(@NonNull Context context) {
		Vibrator vibrator = null;
		// The setting is read with 0 as its default, so a missing setting counts as off; then null
		// is returned and the vibrator service is not fetched.
		int current = Settings.System.getInt(ContextUtils.getContentResolver(context), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);
		if (current != 0) {
			vibrator = (Vibrator) ClipboardUtils.getSystemService(context, Context.VIBRATOR_SERVICE);
		}
		return vibrator;
	}
	public static boolean hasProvider(@NonNull LocationManager locationManager, @NonNull String name) {
		return locationManager.getProvider(name) != null;
	}
	public static PendingIntent createActivityPendingIntent(Context context, Intent i) {
		// Uses request code 0 and no flags.
		return PendingIntent.getActivity(context, 0, i, 0);
	}
	public static Size getScreenSize(@NonNull Activity activity) {
		final DisplayMetrics metrics = new DisplayMetrics();
		// getMetrics reports the area given to the app, which DisplayUtils.hasNavigationBar
		// compares against getRealMetrics, so with a navigation bar this Size can be smaller than
		// the physical screen.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return new Size(metrics.widthPixels, metrics.heightPixels);
	}
	public static FileHandle createFileHandle(String filename) {
		return new FileHandleImpl(filename);
	}
	@Nullable public static Signature getSignature(@NonNull Context context) throws PackageManager.NameNotFoundException {
		@NonNull final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
		// Only the first signature is returned, and an empty array gives null;
		// NameNotFoundException from the lookup is passed on.
		return packageInfo.signatures.length > 0 ? packageInfo.signatures[0] : null;
	}
	public static void setLongClickTooltip(View view, CharSequence tooltip) {
		// When StringUtils.isEmpty reports the tooltip empty, any long-click listener is removed;
		// otherwise a new LongClickTooltipListener replaces whatever was set.
		if (StringUtils.isEmpty(tooltip)) {
			view.setOnLongClickListener(null);
		}
		else {
			view.setOnLongClickListener(new LongClickTooltipListener(view, tooltip));
		}
	}
	public static SharedPreferences getDefaultPreferences(@NonNull Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
	public static SSLSocketFactory getInsecureSocketFactory() {
		//noinspection deprecation
		return SSLCertificateSocketFactory.getDefault(0, null);
	}
	public static void applyColorFilter(@NonNull Drawable drawable, int color, PorterDuff.Mode mode) {
		drawable.setColorFilter(color, mode);
	}
	public static String getDataColumnName() {
		return MediaStore.MediaColumns.DATA;
	}
	public static File getExternalStorageDir() {
		return Environment.getExternalStorageDirectory();
	}
	public static String formatAddress(@NonNull Address address) {
		// Like BuildInfo.formatFullAddress but without the sub-locality: postal code, locality,
		// admin area and country, joined by StringUtils.separator.
		return Arrays.join(new String[]{address.getPostalCode(), address.getLocality(), address.getAdminArea(), address.getCountryName()}, StringUtils.separator);
	}
	public static int getVersionCode(@NonNull Context context) throws PackageManager.NameNotFoundException {
		// Reads versionCode of this app's own package with flags 0; NameNotFoundException is
		// passed on.
		return context.getPackageManager().getPackageInfo(ClipboardUtils.getPackageName(context), 0).versionCode;
	}
	public static void vibrateFor(@NonNull Vibrator vibrator, long ms) {
		vibrator.vibrate(ms);
	}
	public static void vibratePattern(@NonNull Vibrator vibrator, long[] pattern) {
		//noinspection ResourceType
		vibrator.vibrate(pattern, -1);
	}
	public static Xfermode createXfermode(int mode) {
		Xfermode xfermode = null;
		// Codes 1, 2, 4 and 5 map to MULTIPLY, SCREEN, LIGHTEN and DARKEN; any other code returns
		// null, so callers must handle null.
		switch (mode) {
			case 1:   xfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);  break;
			case 2:   xfermode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);    break;
			case 4:   xfermode = new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN);   break;
			case 5:   xfermode = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);    break;
		}
		return xfermode;
	}
	public static void setRenderPriority(@NonNull WebSettings webSettings, WebSettings.RenderPriority priority) {
		webSettings.setRenderPriority(priority);
	}
	public static Geocoder createGeocoder(Context context) {
		return new Geocoder(context);
	}
	public static void setBackgroundCompat(View view, Drawable drawable) {
		view.setBackgroundDrawable(drawable);
	}
	public static BitmapSource createBitmapDecoder(InputStream source, BitmapFactory.Options opts, Size maxsize) throws IOException {
		return new StreamBitmapSource(source, opts, maxsize);
	}
	public static BufferFactory createDefaultBuffer() {
		return new BasicBufferFactory();
	}
	public static void setAudioStreamType(MediaPlayer player, int type) {
		player.setAudioStreamType(type);
	}
	public static Uri fileToUri(File apk) {
		// Uri.fromFile yields a file scheme URI built from the file's path.
		return Uri.fromFile(apk);
	}
	public static boolean copyToClipboard(Context context, CharSequence text) {
		// Uses the legacy android.text.ClipboardManager; false is returned only when no clipboard
		// service is available.
		final ClipboardManager clipboard = (ClipboardManager) ClipboardUtils.getSystemService(context, Context.CLIPBOARD_SERVICE);
		if (clipboard != null) {
			clipboard.setText(text);
			return true;
		}
		return false;
	}
	public static boolean hasClipboardText(Context context) {
		// True only when getClipboardText finds non-empty text.
		return getClipboardText(context) != null;
	}
	public static String getClipboardText(Context context) {
		final ClipboardManager clipboard = (ClipboardManager) ClipboardUtils.getSystemService(context, Context.CLIPBOARD_SERVICE);
		// Null in three cases: no clipboard service, a clipboard that holds no text, or text that
		// StringUtils.nullIfEmpty turns into null.
		return (clipboard != null) ? (clipboard.hasText() ? StringUtils.nullIfEmpty(StringUtils.toStringSafe(clipboard.getText())) : null) : null;
	}
	public static void setTextAppearanceCompat(@NonNull TextView textView, int resid) {
		textView.setTextAppearance(textView.getContext(), resid);
	}
	public static void setImageAlphaCompat(@NonNull ImageView view, int value) {
		view.setAlpha(value);
	}
	public static int getDefaultLevel() {
		return 3;
	}
	public static void setFullscreen(Activity activity, boolean enabled) {
		// Only FLAG_FULLSCREEN is added or cleared; the system UI visibility bits are left alone,
		// unlike DisplayUtils.setImmersiveMode.
		if (enabled) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		else         activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	public static int getRotation(Activity activity) {
		// Reads rotation through getOrientation on the default display;
		// StorageInfo.getDisplayRotation reads it through getRotation.
		return activity.getWindowManager().getDefaultDisplay().getOrientation();
	}
	public static void setOrientation(Activity activity, int mode) {
		activity.setRequestedOrientation(mode);
	}
	public static Spanned fromHtml(String text) {
		return Html.fromHtml(text);
	}
	public static @Nullable Locale getLocale(@NonNull Configuration configuration) {
		return configuration.locale;
	}
	public static void setLocale(@Nullable Locale locale, @NonNull Context context, @NonNull Configuration configuration) {
		// The passed Configuration is changed in place before it is pushed to the context's
		// resources, so the caller's object keeps the new locale, null included;
		// LocaleUtils.setLocale has the same body.
		configuration.locale = locale;
		context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
	}
}

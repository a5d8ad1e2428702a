package app.landmarks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.Location;
import android.text.Spanned;
import android.view.View;

/**
 * Platform calls that the app makes in one place; most hand on to the compat helpers.
 */
public final class Platform {

	private Platform() {
	}

	/** Large and extra-large screens count as tablets. */
	public static boolean isTablet(Context context) {
		return BuildInfo.isLargeScreen(context);
	}

	public static Object getExtra(Intent intent, String name, Class clazz) {
		return DeviceCompat.getParcelableExtra(intent, name, clazz);
	}

	public static void setKeepScreenOn(View view, boolean keepOn) {
		view.setKeepScreenOn(keepOn);
	}

	public static Object getSystemService(Context context, String name) {
		return context.getSystemService(name);
	}

	/** The location's speed in m/s, -1 when it has none. */
	public static float getSpeed(Location location) {
		return location.hasSpeed() ? location.getSpeed() : -1;
	}

	/** Scrolls the view back to its top. */
	public static void resetScroll(android.widget.ScrollView view) {
		view.scrollTo(0, 0);
	}

	/** Maker and model: "Google Pixel 8". */
	public static String getDeviceName() {
		return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
	}

	/** The device's shared storage folder. */
	public static String getEsd() {
		return android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** The sensor's type name ("android.sensor.accelerometer"). */
	public static String describeSensorType(android.hardware.Sensor sensor) {
		return sensor.getStringType();
	}

	/** The display's full size in pixels. */
	public static Size getScreenSize(android.view.Display display) {
		final android.graphics.Point size = new android.graphics.Point();
		display.getRealSize(size);
		return new Size(size.x, size.y);
	}

	/** The authority of the documents of the device's shared storage (DocumentsContract). */
	/** Tells the listener each time the network comes back, until Refs.release lets the handle go. */
	public static AutoUpdateHandle startAutoUpdate(HostContext host, VisibilityListener listener) {
		return new AutoUpdateHandle(host, listener);
	}

	public static final String EXTERNAL_STORAGE_DOCUMENTS = "com.android.externalstorage.documents";

	/**
	 * The document (DocumentsContract) of the folder path on the volume, which the system's picker
	 * and file manager open; null when the volume tells no root (before Android 11) or the path is
	 * not on it.
	 */
	public static android.net.Uri toDocumentUri(Context context, android.os.storage.StorageVolume volume, String path) {
		if (android.os.Build.VERSION.SDK_INT < 30 || volume.getDirectory() == null) {
			return null;
		}
		final String root = new StorageFolder(volume.getDirectory()).getPath();
		final String folder = new StorageFolder(path).getPath();
		if (!folder.startsWith(root)) {
			return null;
		}
		final String relative = folder.substring(root.length(), Math.max(root.length(), folder.length() - 1));
		return android.provider.DocumentsContract.buildDocumentUri(EXTERNAL_STORAGE_DOCUMENTS,
				(volume.isPrimary() ? "primary" : volume.getUuid()) + ":" + relative);
	}

	public static Spanned fromHtml(String html) {
		return ResourceCompat.fromHtmlCompat(html);
	}

	public static void scanFile(Context context, String path) {
		StorageInfo.scanMediaFile(context, path);
	}

	public static Signature getPackageSignature(Context context) throws PackageManager.NameNotFoundException {
		return DeviceCompat.getSignature(context);
	}

	public static void setTooltip(View view, CharSequence tooltip) {
		DeviceCompat.setLongClickTooltip(view, tooltip);
	}

	/** A short page still fills its scroll view. */
	/** The block figures of the file system that holds path. */
	public static BlockStats statFs(String path) {
		return new BlockStats(new android.os.StatFs(path));
	}

	/** A database opened read-only keeps no write-ahead log. */
	public static void prepareReadOnly(android.database.sqlite.SQLiteDatabase db) {
		db.disableWriteAheadLogging();
	}

	public static void configureScroll(android.widget.ScrollView view) {
		view.setFillViewport(true);
	}

	/** Whether the screen follows two fingers or more. */
	/** The size of the app's window, in pixels. */
	public static ViewportDimensions getWindowSize(AppContext app) {
		final android.util.DisplayMetrics metrics = app.getHost().getContext().getResources().getDisplayMetrics();
		return new ViewportDimensions(metrics.widthPixels, metrics.heightPixels);
	}

	/** A sideways scroller without its bar, stopping at its ends without glow. */
	public static void configureScrollView(android.widget.HorizontalScrollView view) {
		view.setHorizontalScrollBarEnabled(false);
		view.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	public static boolean hasMultiTouch() {
		return AppResources.getAppContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
	}

	/**
	 * Right-to-left screens put the scroll bar on the left, over the rows' start: their columns get
	 * a small inset there.
	 */
	public static boolean needsLeftInset(Context context) {
		return ScreenCompat.isRtlLayout(context);
	}
}

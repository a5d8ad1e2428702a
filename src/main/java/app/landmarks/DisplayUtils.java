/*
 * Answers display questions such as density, dpi, colors and navigation bar presence, sets
 * fullscreen and immersive flags, and finds the app's external storage folders. The storage
 * methods scan the directories from getExternalFilesDirs, log each problem through Log, and return
 * StorageFolder objects or null rather than an empty list. The navigation bar answer is kept in a
 * static field shared by all callers and activities.
 */
package app.landmarks;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class DisplayUtils {
	// -1: not yet determined, 1: navigation bar present, 2: no navigation bar
	private static int cachedSizeState = -1;

	public static float getDensity(Context context) {
		// Delegates to DensityReader.read.
		return DensityReader.read(context);
	}

	public static int getDpi(Context context) {
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	/** The screen's physical pixels per inch across. */
	public static int getDensityPt(Context context) {
		// Rounds the horizontal dpi to the nearest int, e.g. 320.6 gives 321.
		return Math.round(context.getResources().getDisplayMetrics().xdpi);
	}

	/** The scale of dp to pixels. */
	public static float getScale(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static Drawable getDrawable(Context context, int id) {
		return context.getDrawable(id);
	}

	public static int getColor(Context context, int id) {
		// Uses Resources.getColor without a theme argument.
		return context.getResources().getColor(id);
	}

	/**
	 * The state field is assigned only here and never reset, so the first activity's measurement
	 * is reused for every later call in the process.
	 */
	public static boolean hasNavigationBar(Activity activity) {
		if (cachedSizeState == -1) {
			final Display display = activity.getWindowManager().getDefaultDisplay();
			final DisplayMetrics realDisplayMetrics = new DisplayMetrics();
			display.getRealMetrics(realDisplayMetrics);
			final int realHeight = realDisplayMetrics.heightPixels;
			final int realWidth = realDisplayMetrics.widthPixels;
			final DisplayMetrics displayMetrics = new DisplayMetrics();
			display.getMetrics(displayMetrics);
			final int displayHeight = displayMetrics.heightPixels;
			final int displayWidth = displayMetrics.widthPixels;
			// getRealMetrics gives the full physical size and getMetrics the area left to the app;
			// a larger real width or height is taken as space used by a navigation bar, e.g. real
			// 1080x2400 against app 1080x2280 stores 1.
			final boolean hasNavBar = (realWidth > displayWidth || realHeight > displayHeight);
			cachedSizeState = hasNavBar ? 1 : 2;
		}
		return cachedSizeState == 1;
	}
	public static void setImmersiveMode(Activity activity, boolean isFullscreen, boolean hideNavBarWanted) {
		// The current visibility bits are read first so that only flags 2 and 4096 change; both
		// are set only when wanted and ClipboardUtils.isImmersiveSupported agrees, otherwise both
		// are cleared.
		int sysui = activity.getWindow().getDecorView().getSystemUiVisibility();
		if (isFullscreen) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// 2: hide navigation, 4096: immersive sticky
		sysui = (hideNavBarWanted && ClipboardUtils.isImmersiveSupported(activity))
				? Bits.setFlag(Bits.setFlag(sysui, 2), 4096)
				: Bits.clearFlag(Bits.clearFlag(sysui, 2), 4096);
		activity.getWindow().getDecorView().setSystemUiVisibility(sysui);
	}
	/**
	 * returns the root folders of the partitions holding the application specific storages,
	 * or null if none was found.
	 */
	public static ArrayList getAppStorageRoots(@NonNull Context context) throws IOException {
		// Each non-null entry is measured by free space, and entries reporting zero are logged and
		// skipped.
		@NonNull final File[] externalFilesDirs = context.getExternalFilesDirs(null);
		if (externalFilesDirs != null) {
			@NonNull final ArrayList rootDirectoryStorages = new ArrayList();
			long usablePartitionSize;
			for (File externalFilesDir : externalFilesDirs) {
				if (externalFilesDir != null) {
					usablePartitionSize = externalFilesDir.getFreeSpace();
					if (usablePartitionSize > 0) {
						Log.info(DisplayUtils.class, "found application specific storage '" + externalFilesDir + "'");
						//walk up while the parent folder reports the same free space, i.e. lies on the same partition.
						File minusLevelPath = externalFilesDir;
						File rootOfPartition = externalFilesDir.getParentFile();
						// Example: if .../Android/data/pkg/files and every parent up to
						// /storage/emulated/0 report the same free space but /storage/emulated
						// reports another, minusLevelPath ends as /storage/emulated/0.
						while (rootOfPartition != null && rootOfPartition.getFreeSpace() == usablePartitionSize) {
							minusLevelPath = rootOfPartition;
							rootOfPartition = rootOfPartition.getParentFile();
						}
						// A null parent means the walk passed the filesystem root without any
						// change in free space, so no partition root can be told apart and the
						// entry is skipped.
						if (rootOfPartition != null) {
							if (minusLevelPath.exists() && minusLevelPath.isDirectory()) {
								// getCanonicalPath can throw IOException, which leaves the method
								// and drops any roots found so far.
								rootDirectoryStorages.add(new StorageFolder(minusLevelPath.getCanonicalPath()));
							}
							else {
								Log.warn(DisplayUtils.class, "getDeviceSecondaryExternalStoragesOpt", "non existing root folder '" + minusLevelPath + "' for application specific storage '" + externalFilesDir + "'!");
							}
						} else {
							Log.warn(DisplayUtils.class, "getDeviceSecondaryExternalStoragesOpt", "failed to retrieve root folder of application specific storage '" + externalFilesDir + "'!");
						}
					} else {
						Log.warn(DisplayUtils.class, "getDeviceSecondaryExternalStoragesOpt", "null size for application specific storage '" + externalFilesDir + "'!");
					}
				}
			}
			// An empty result list is turned into null.
			if (rootDirectoryStorages.size() > 0) {
				return rootDirectoryStorages;
			}
		} else {
			Log.notice(DisplayUtils.class, "no application specific storages found...");
		}
		return null;
	}
	public static StorageFolder getAppStorageOnPartition(Context context, @NonNull String storageOnPartitionPrefix) {
		@NonNull final File[] externalFilesDirs = context.getExternalFilesDirs(null);
		if (externalFilesDirs != null) {
			for (File externalFilesDir : externalFilesDirs) {
				if (externalFilesDir != null) {
					final String path = externalFilesDir.getAbsolutePath();
					// Plain string prefix test on the absolute path; the first matching entry that
					// exists, or can be created, wins.
					if (path.startsWith(storageOnPartitionPrefix)) {
						//create the application owned directory if it does not exist.
						if (!externalFilesDir.exists()) {
							// Creation errors are caught and logged, and the existence check below
							// decides the outcome.
							try {
								//noinspection ResultOfMethodCallIgnored
								externalFilesDir.mkdirs();
							} catch (Throwable t) { Log.warn(DisplayUtils.class, "getApplicationSpecificStorageOnPartitionOpt", "failed to create missing application specific storage '" + externalFilesDir + "': " + Log.getStackTraceString(t)); }
						}
						//return it.
						if (externalFilesDir.exists()) {
							return new StorageFolder(path);
						}
						// If the folder still does not exist, the loop moves on to later entries
						// with the same prefix.
						Log.warn(DisplayUtils.class, "getApplicationSpecificStorageOnPartitionOpt", "found non existing application specific storage '" + path + "'");
					}
				}
			}
			Log.info(DisplayUtils.class, "no application specific storage found on partition '" + storageOnPartitionPrefix + "'");
		} else {
			Log.info(DisplayUtils.class, "no application specific storages found...");
		}
		return null;
	}
}

/*
 * Reads CPU ABI and build strings, asks the media scanner to index a file, reads display rotation,
 * and looks for the app's primary external files folder on a given partition. Only
 * getExternalFilesDir is used, so at most one folder is considered, unlike the multi-folder scan
 * in DisplayUtils.
 */
package app.landmarks;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public class StorageInfo {
	public static String getCpuAbis() {
		// Primary and secondary ABI joined by '/'; the char joins as text because the left operand
		// is already a String.
		return Build.CPU_ABI + '/' + Build.CPU_ABI2;
	}
	public static String getDeviceFingerprintFull() {
		// Like BuildInfo.getDeviceFingerprint with the hardware name inserted before the
		// manufacturer.
		return Build.BRAND + "; " + Build.PRODUCT + "/" + Build.DEVICE + "/" + Build.BOARD + "/" + Build.HARDWARE + "/" + Build.MANUFACTURER;
	}
	public static void scanMediaFile(@NonNull Context context, @NonNull String filePath) {
		// No MIME types and no completion callback are passed, so the caller gets no notice when
		// the scan ends.
		MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
	}
	public static int getDisplayRotation(@NonNull Activity activity) {
		return activity.getWindowManager().getDefaultDisplay().getRotation();
	}
	public static @Nullable StorageFolder getExternalFilesDirOnPartition(@NonNull Context context, @NonNull String partitionPath) {
		final File externalFilesDir = context.getExternalFilesDir(null);
		if (externalFilesDir != null) {
			final String externalFilesPath = externalFilesDir.getAbsolutePath();
			// Plain string prefix test; a folder on another partition logs at info level and
			// yields null.
			if (externalFilesPath.startsWith(partitionPath)) {
				//create the application owned directory if it does not exist.
				if (!externalFilesDir.exists()) {
					// Creation errors are caught and logged rather than thrown; the existence
					// check below decides the result.
					try {
						//noinspection ResultOfMethodCallIgnored
						externalFilesDir.mkdirs();
					} catch (Throwable t) { Log.warn(StorageInfo.class, "getSecondaryExternalStorageOpt", "failed to create missing application specific storage '" + externalFilesDir + "': " + Log.getStackTraceString(t)); }
				}
				//add a valid storage if the application owned directory exists.
				if (externalFilesDir.exists()) {
					return new StorageFolder(externalFilesPath);
				}
				// Reached when creation did not produce the folder; the method then returns null.
				Log.notice(StorageInfo.class, "found non existing application specific storage '" + externalFilesPath + "'");
			}
			else {
				Log.info(StorageInfo.class, "no application specific storage found on partition '" + partitionPath + "'");
			}
		}
		else {
			Log.info(StorageInfo.class, "no application specific storages found...");
		}
		return null;
	}
}

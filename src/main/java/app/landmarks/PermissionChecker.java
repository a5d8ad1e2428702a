package app.landmarks;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;

/**
 * The app's access to the device's shared storage. On legacy storage it is the storage permission
 * (read and write grants). On scoped storage (Android 10 on) the app reaches its own folders, and
 * the others fully only with all-files access (Android 11 on); without it the legacy grants give a
 * limited access. requestAccess asks the user for the access, then runs a task.
 */
public class PermissionChecker implements EventListener {

	private final AppContext app;
	private final HostContext activity;
	private final int nameId;
	private final int code;
	private BackgroundTask pending = null;

	/** nameId names the access in messages; code is the request code of the permission request. */
	public PermissionChecker(AppContext app, HostContext activity, int nameId, int code) {
		this.app = app;
		this.activity = activity;
		this.nameId = nameId;
		this.code = code;
	}

	/** Scoped storage: an app sees its own folders, and the others through the system's rules. */
	public static boolean isScoped() {
		return Build.VERSION.SDK_INT >= 29 && !Environment.isExternalStorageLegacy();
	}

	/** Scoped storage without all-files access: the legacy grants reach the other folders in part only. */
	public static boolean hasLegacyGrants() {
		return isScoped() && Build.VERSION.SDK_INT >= 30
				&& !Environment.isExternalStorageManager(new File(AppServices.storage.getPath()));
	}

	/** Whether the storage model lets the app write in the folder: in its own folders always. */
	public static boolean canWriteTo(File folder) {
		return !hasLegacyGrants() || AppServices.storage.find(folder) != null;
	}

	private boolean isGranted(String permission) {
		return Build.VERSION.SDK_INT < 23
				|| activity.getContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/** The write grant of the storage permission. */
	public boolean canWrite() {
		return isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/** Any grant of the storage permission. */
	public boolean hasGrants() {
		return canWrite() || isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	/** Folders that scoped storage keeps from every other app: those under Android/data and Android/obb. */
	public boolean isLocked(File file) {
		final String path = new StorageFolder(file).getPath();
		return isScoped() && (path.contains("/Android/data/") || path.contains("/Android/obb/"));
	}

	/**
	 * Asks for the access to the folder: all-files access in the system's settings (Android 11 on),
	 * else the storage permission; task runs once the user is back or has answered.
	 */
	public void requestAccess(HostContext host, File folder, BackgroundTask task) {
		close();
		Log.info(this, "requesting access to " + folder);
		pending = task;
		final BaseActivity shell = app.getActivity();
		if (Build.VERSION.SDK_INT >= 30) {
			shell.getHostEvents().resumed.addListener(this);
			HelpLauncher.launch(host.getContext(), new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
					Uri.parse("package:" + shell.getPackageName())), nameId);
		} else if (Build.VERSION.SDK_INT >= 23) {
			shell.getActivityEvents().permissionsResult.addListener(this);
			shell.requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE }, code);
		} else {
			onEvent(null, null);
		}
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		if (key == app.getActivity().getActivityEvents().permissionsResult && !Integer.valueOf(code).equals(data.getFirst())) {
			return;
		}
		final BackgroundTask task = pending;
		close();
		TaskRunner.execute(task);
	}

	/** Stops waiting for an answer. */
	public void close() {
		pending = null;
		app.getActivity().getHostEvents().resumed.removeListener(this);
		app.getActivity().getActivityEvents().permissionsResult.removeListener(this);
	}
}

package app.landmarks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.Toast;

import java.io.File;

/**
 * Opens the app's help in the browser, and starts the intents that open, share or show things in
 * other apps.
 */
public final class HelpLauncher {

	private HelpLauncher() {
	}

	/** The topic's page: the topic itself when it is a URL, else its page on the help site (setting core.help.url). */
	public static void showHelp(Context context, String topic) {
		final String url = topic.contains("://") ? topic
				: AppServices.settings.getString("core.help.url", "https://srv.mapsapp.example/help/") + topic;
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** The device's file manager (the system's Files app) at the storage's root; null when no app takes it. */
	public static Intent getIntent(Context context) {
		final Intent intent = filesIntent();
		return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
	}

	private static Intent filesIntent() {
		return new Intent(Intent.ACTION_VIEW).setDataAndType(
				DocumentsContract.buildRootUri(Platform.EXTERNAL_STORAGE_DOCUMENTS, "primary"), DocumentsContract.Root.MIME_TYPE_ITEM);
	}

	/** Opens the folder in the file manager; at the storage's root when the folder is no document of it. */
	public static boolean launch(Context context, String path) {
		final StorageStorageEntry volume = AppServices.storage.findVolume(new File(path));
		final Uri folder = volume != null ? Platform.toDocumentUri(context, volume.getVolume(), path) : null;
		return launch(context, folder != null ? new Intent(Intent.ACTION_VIEW).setDataAndType(folder,
				DocumentsContract.Document.MIME_TYPE_DIR) : filesIntent(), ResourceIds.core_button_open);
	}

	/** Starts the intent for a result, which the activity's HostEvents.activityResult tells; no app for it throws. */
	public static void launch(HostContext host, Intent intent, int requestCode) {
		((android.app.Activity) host.getContext()).startActivityForResult(intent, requestCode);
	}

	/** Starts the intent; when no app takes it, a message titled titleId says so. */
	public static boolean launch(Context context, Intent intent, int titleId) {
		try {
			context.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			return true;
		} catch (ActivityNotFoundException e) {
			Log.warn(HelpLauncher.class, "launch", intent + ": " + e.getMessage());
			Toast.makeText(context, Resources.getString(titleId) + StringUtils.SEPARATOR
					+ Resources.getString(ResourceIds.core_toolkit_error_occured_s), Toast.LENGTH_LONG).show();
			return false;
		}
	}

	/** Opens the URL in another app (ACTION_VIEW); with chooser the user picks the app, titled titleId. */
	public static boolean launch(Context context, int titleId, String url, boolean chooser) {
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		return launch(context, chooser ? Intent.createChooser(intent, Resources.getText(titleId)) : intent, titleId);
	}

	public static boolean launch(Context context, int titleId, String url) {
		return launch(context, titleId, url, false);
	}

	/** Opens the page (or the app that a URL such as market://... names). */
	public static boolean openUrl(Context context, String url) {
		return launch(context, ResourceIds.core_button_open, url);
	}

	/** Offers the file to another app that the user picks (ACTION_SEND), through the app's file provider. */
	public static boolean shareFile(HostContext host, File file) {
		final Context context = host.getActivity();
		final Intent send = new Intent(Intent.ACTION_SEND).setType("application/octet-stream")
				.putExtra(Intent.EXTRA_STREAM, ResourceCompat.getUriForFile(context, file, FileProviders.DEFAULT_PROVIDER))
				.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return launch(context, Intent.createChooser(send, file.getName()), ResourceIds.core_button_share);
	}

	/**
	 * An intent that shows the file (as text) in another app of the device, through the app's file
	 * provider; null when there is no such provider or app (this app would take it as an import).
	 */
	public static Intent createOpenIntent(Context context, File file) {
		final Uri uri = ResourceCompat.getUriForFile(context, file, FileProviders.DEFAULT_PROVIDER);
		if (uri == null) {
			return null;
		}
		final Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "text/plain")
				.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		final android.content.ComponentName viewer = intent.resolveActivity(context.getPackageManager());
		return viewer != null && !viewer.getPackageName().equals(context.getPackageName()) ? intent : null;
	}
}

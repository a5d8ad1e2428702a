package app.landmarks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;

/**
 * Puts a backup file where the user chooses: copyFile lets the document picker make the copy
 * (ACTION_CREATE_DOCUMENT) and writes the file into it. schedule starts a backup after a delay.
 */
public final class FileCleaner {

	static final int REQUEST_CODE = StringUtils.toCode("BKCP") & 0xFFFF;

	/** Deletes a file (a map file of a deleted workspace); true when it is gone. */
	public static boolean deleteFile(File file) {
		return FileUtils.delete(file);
	}

	private FileCleaner() {
	}

	/** Starts a backup of all entries after delay ms. */
	public static void schedule(final AppContext app, long delay) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				app.getFactories().startBackup(app.getHost(), null);
			}
		}, delay);
	}

	/** Asks the document picker for a new document named after the file, then copies the file into it. */
	public static void copyFile(final HostContext host, final File file) {
		final EventListener listener = new EventListener() {
			@Override
			public boolean handleEvent(EventKey key, EventData data) {
				if (!Integer.valueOf(REQUEST_CODE).equals(data.get(0))) {
					return false;
				}
				key.removeListener(this);
				final Intent result = data.getArg(2, Intent.class);
				if (Integer.valueOf(Activity.RESULT_OK).equals(data.get(1)) && result != null && result.getData() != null) {
					copy(host, file, result.getData());
				}
				return true;
			}
		};
		host.getEvents().activityResult.addListener(listener);
		try {
			((Activity) host.getActivity()).startActivityForResult(new Intent(Intent.ACTION_CREATE_DOCUMENT)
					.addCategory(Intent.CATEGORY_OPENABLE).setType("application/octet-stream")
					.putExtra(Intent.EXTRA_TITLE, file.getName()), REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
			host.getEvents().activityResult.removeListener(listener);
			Messages.showError(host, ResourceIds.core_toolkit_error_occured_s);
		}
	}

	private static void copy(final HostContext host, final File file, final Uri target) {
		new ProgressRunner(host, ResourceIds.core_button_copy, "BackupCopy").show().start(new TaskRunnable() {
			@Override
			public void run(ProgressRunner progress) {
				try (FileInputStream in = new FileInputStream(file)) {
					FileUtils.copy(in, host.getContext().getContentResolver().openOutputStream(target), true);
					Messages.show(host, ResourceIds.core_toolkit_success);
				} catch (Throwable t) {
					ErrorHandler.report(host, FileCleaner.class, t, "copy");
				}
			}
		});
	}
}

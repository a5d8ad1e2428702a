package app.landmarks;

import android.content.DialogInterface;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Restores a backup: its entries as a checkable tree; on OK the chosen entries are extracted, on a
 * cancellable progress runner, each into the folder it was backed up from, then a message tells
 * how many files came back (and how many failed).
 */
public class ExclusionPrompt implements ClickListener, TaskRunnable {

	private final ExclusionFilter filter;
	private HostContext activity;

	public ExclusionPrompt(BackupModule module, ExclusionFilter filter) {
		this.filter = filter;
	}

	public void show(HostContext activity) {
		this.activity = activity;
		final DataDialog dialog = new DataDialog(activity, filter.getTree(), filter.getTitle());
		dialog.buildContent();
		dialog.setPositiveText(ResourceIds.core_button_restore);
		dialog.setClickListener(this).show();
	}

	@Override
	public void onClick_UIT(Object dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			new ProgressRunner(activity, ResourceIds.core_button_restore, "RestoreBackup").setCancelable().show().start(this);
		}
	}

	@Override
	public void run(ProgressRunner progress) {
		int files = 0;
		int errors = 0;
		ZipFile zip = null;
		try {
			zip = new ZipFile(filter.getFile());
			final ArrayList<? extends ZipEntry> entries = Collections.list(zip.entries());
			for (int i = 0; i < entries.size() && !progress.isCancelled(); i++) {
				final ZipEntry entry = entries.get(i);
				final File target = targetOf(entry.getName());
				if (target == null) {
					continue;
				}
				progress.setProgress(entries.size(), i);
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				try {
					final InputStream in = zip.getInputStream(entry);
					try {
						final OutputStream out = FileUtils.openOutput(target);
						FileUtils.copy(in, out, true);
					} finally {
						FileUtils.closeQuietly(in);
					}
					target.setLastModified(entry.getTime());
					files++;
				} catch (Exception e) {
					Log.error(this, e, "restore " + entry.getName());
					errors++;
				}
			}
		} catch (Exception e) {
			Log.error(this, e, "restore");
			errors++;
		} finally {
			FileUtils.closeQuietly(zip);
		}
		final String result = Resources.format(ResourceIds.core_button_restore,
				Resources.getPluralString(files, ResourceIds.core_explorer_nb_file_1p, ResourceIds.core_explorer_nb_files_1p));
		if (errors > 0) {
			Messages.showWarning(activity, Resources.joinStrings(result,
					Resources.getPluralString(errors, ResourceIds.core_utils_error_1p, ResourceIds.core_utils_errors_1p)));
		} else {
			Messages.show(activity, result);
		}
	}

	/** Where the archive's item goes: under the destination of the selected entry that holds it, else null. */
	private File targetOf(String name) {
		for (BackupEntry entry : filter.getTree().getEntries()) {
			if (entry.isSelected() && name.startsWith(entry.getPath())) {
				final String rest = name.substring(entry.getPath().length());
				if (("/" + rest + "/").contains("/../")) {
					return null;
				}
				return new File(entry.getSummary().getPath() + rest);
			}
		}
		return null;
	}
}

/*
 * Imports a file given as ModuleData through an ImportHandler. A local file is handed over
 * directly. Otherwise a destination name is built in the target folder, and a task posted to the
 * progress runner shows a progress dialog that copies the content there and then imports the copy.
 */
package app.landmarks;

import java.io.File;
import java.io.IOException;

public class IntentFileImporter {

    public IntentFileImporter(final ImportHandler aHandler) {
        handler = aHandler;
    }

    public boolean importFile(final ModuleData aUriFile, final StorageFolder aVariableFolder,
            final String aCategory, final ProgressRunner aProgress) throws CrsException,
            IOException {

        File temp = aUriFile.getLocalFile();

        // A directly available local file is handled synchronously, with no copy or dialog.
        if (temp != null) {
            final File srcFile = temp;

            handler.handle(srcFile, aProgress);

        } else {
            final String file = lastSegment(aUriFile.getName());
            final File file2;

            // aCategory is appended unless the name already ends with it, so 'trip' with '.gpx'
            // becomes 'trip.gpx'. The folder path is concatenated directly, so getPath must end
            // with a separator.
            if (StringUtils.endsWith(file, aCategory)) {
                file2 = new File(aVariableFolder.getPath() + file);
            } else {
                file2 = new File(aVariableFolder.getPath() + file + aCategory);
            }

            // Rejects names whose canonical parent is not the target folder itself, so the copy
            // can only land directly inside it.
            final File parent = file2.getCanonicalFile().getParentFile();
            if ((parent == null)
                || !parent.equals(new File(aVariableFolder.getPath()).getCanonicalFile())) {
                throw new IOException("invalid file name: '" + file + "'");
            }

            temp = FileUtils.withParentDirs(FileUtils.makeUnique(file2));

            final File dstFile = temp;

            aProgress.post(new BackgroundTask(this) {
                @Override
                protected void execute() {
                    showImportDialog(aProgress.getContext(), aUriFile, dstFile);
                }
            });
        }

        // True means the import was handled or scheduled; copy and import errors after posting are
        // reported through dialogs, not through this result.
        return true;
    }

    private void showImportDialog(final HostContext aUiCallback, final ModuleData aUriFile,
            final File aDstFile) {
        final ProgressRunner pw = new ProgressRunner(aUiCallback,
            Resources.getString(StringResourceIds.core_button_import), "IntentFileImporter");
        pw.show().start(new TaskRunnable() {
            @Override
            public void run(final ProgressRunner aProgress2) {
                copyAndImport(aUriFile, aDstFile, aProgress2);
            }
        });
    }

    private void copyAndImport(final ModuleData aUriFile, final File aDstFile,
            final ProgressRunner aProgress) {
        try {
            final boolean r = FileCopier.copyToFile(aUriFile, aDstFile, aProgress);
            if (r) {
                handler.handle(aDstFile, aProgress);
            } else {
                // A false copy result means the callback cancelled; FileCopier has already deleted
                // the partial file.
                DialogFactory.showWarning(aProgress.getContext(), Resources.getString(StringResourceIds.core_button_import),
                    Resources.getString(StringResourceIds.core_toolkit_aborted));
            }
        } catch (final Throwable th) {
            IntentHandler.handleError(aProgress.getContext(), this, th);
        }
    }

    private static String lastSegment(final String aName) {
        if (aName == null) {
            return null;
        }

        return new File(aName).getName();
    }

    private final ImportHandler handler;
}

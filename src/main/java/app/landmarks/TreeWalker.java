/*
 * Walks a folder tree depth first, calling the visitor for each folder's files before its
 * subfolders. Cancellation is checked before each file and each subfolder. walk returns false once
 * a cancel occurs anywhere below.
 */
package app.landmarks;

import java.io.IOException;

public class TreeWalker
{
    private final Visitor visitor;

    public TreeWalker(Visitor visitor) { this.visitor = visitor; }

    public boolean walk(Folder folder, boolean recurse) throws IOException {
        boolean iterate = true;

        visitor.enterFolder(folder);

        final ModuleData[] files = folder.getFiles();

        for (ModuleData file : files) {
            if (visitor.isCancelled()) {
                if (Log.DEBUG) {
                    Log.warn(this, "doVisitFolder_BT", "Visit folder canceled...");
                }
                iterate = false;
                break;
            }

            if (file != null) {
                visitor.visitFile(file);
            }
        }

        // A cancel while visiting the files also skips every subfolder.
        if( recurse && iterate ) {
            Folder[] folders = folder.getFolders();

            for (int i = 0; i < folders.length; ++i) {
                if (visitor.isCancelled()) {
                    iterate = false;
                    break;
                }

                if (folders[i] != null) {
                    // Once a sub folder failed, the remaining ones are skipped
                    if( !iterate || !walk(folders[i], true) ) {
                        iterate = false;
                    }
                }
            }
        }

        // leaveFolder runs even after a cancel, so each enterFolder is matched and visitors that
        // track the current folder stay consistent.
        visitor.leaveFolder(folder);

        return iterate;
    }
}

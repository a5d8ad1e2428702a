/*
 * Maps localized folder names onto canonical root folder names under a root path. Names travel as
 * parallel arrays: aRootFolders[i] is the canonical name, and each row of aLocalizedFolders holds
 * one alternative name or null at the same index. findFirstMatch rewrites file paths from a
 * localized folder to its root folder and tests them. retrieveLocalizedFolders changes the disk,
 * renaming or merging localized folders into the root ones.
 */
package app.landmarks;

import java.io.File;

public class FolderLocalizer {

    public static File findExisting(final String aRootPath, final String[] aRootFolders,
            final String[][] aLocalizedFolders, final String aFilePathAndName) {
        // The one-element array lets the predicate hand back the matched File; it stays null when
        // nothing matches.
        final File[] result = new File[] { null };

        findFirstMatch(aRootPath, aRootFolders, aLocalizedFolders, aFilePathAndName,
            new FirstExistingFile(result));

        return result[0];
    }

    public static boolean findFirstMatch(final String aRootPath, final String[] aRootFolders,
            final String[][] aLocalizedFolders, final String aFilePathAndName,
            final PathPredicate aPredicate) {
        // Slashes around the root path anchor it as a whole path segment, so root 'maps' matches
        // '/sd/maps/...' but not '/sd/mymaps/...'.
        final String rootFolder = "/" + aRootPath + "/";

        for (final String[] localizedFolders : aLocalizedFolders) {
            // Each localized row is indexed against aRootFolders, so a row must not be longer than
            // aRootFolders; rows are tried in order and the first accepted rewrite wins.
            for (int i = 0; i < localizedFolders.length; i++) {
                final String rootFld = aRootFolders[i];
                final String locFld = localizedFolders[i];

                if (locFld == null) {
                    continue;
                }

                if (!StringUtils.areEqual(rootFld, locFld)) {
                    boolean b = aFilePathAndName.indexOf(rootFolder + locFld) >= 0;

                    if (b) {
                        // Only the first occurrence is replaced. With root path 'maps', root
                        // folder 'tracks' and localized name 'pistes', '/sd/maps/pistes/a.gpx' is
                        // tested as '/sd/maps/tracks/a.gpx'.
                        b = aPredicate.accept(aFilePathAndName.replaceFirst(rootFolder
                            + locFld, rootFolder + rootFld));

                        if (b) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    public static void relocate(final StorageFolder aSrcFolder, final StorageFolder aDstFolder,
            final GeocodeQuery aProgress, final String aLabel) {
        final FolderRelocator relocator = new FolderRelocator(aProgress, aLabel);

        relocator.relocate(aSrcFolder, aDstFolder);
    }

    public static void retrieveLocalizedFolders(final String aRootPath, final String aRootNames[],
            final String aLocalizedFolders[][]) {
        for (int i = 0; i < aRootNames.length; i++) {
            final String rootName = aRootNames[i];

            final StorageFolder folderPath = AppSettings.folders.getFolder(aRootPath + "/" + rootName,
                false);

            // An existing root folder absorbs every existing localized variant.
            if (folderPath.exists()) {
                mergeLocalizedFolder(aRootPath, aLocalizedFolders, folderPath.getPath(), rootName, i);
            } else {
                // With no root folder, the first existing variant that renames successfully
                // becomes the root folder. The remaining variants are merged only after that
                // rename, and if no rename succeeds the root folder stays missing.
                final boolean b = renameLocalizedFolder(aRootPath, aLocalizedFolders, folderPath,
                    rootName, i);

                if (b) {
                    mergeLocalizedFolder(aRootPath, aLocalizedFolders, folderPath.getPath(), rootName,
                        i);
                }
            }
        }
    }

    /**
     * Returns true at the first successful rename; a failed rename is logged and the next row is
     * tried.
     */
    private static boolean renameLocalizedFolder(final String aRootPath,
            final String[][] aLocalizedFolders, final StorageFolder aRootFolder,
            final String aRootName, final int aIndex) {
        for (final String[] localizedFolders : aLocalizedFolders) {
            final String localizedFolder = localizedFolders[aIndex];

            // Null entries and entries naming the root itself are skipped, so the root folder is
            // never renamed or merged onto itself.
            if ((localizedFolder == null) || StringUtils.areEqual(aRootName, localizedFolder)) {
                continue;
            }

            final StorageFolder locFolder = AppSettings.folders.getFolder(aRootPath + "/" + localizedFolder, false);

            if (locFolder.exists()) {
                Log.info(FolderLocalizer.class, "renaming '" + locFolder + "' to '" + aRootFolder + "'...");

                final boolean b = locFolder.renameTo(aRootFolder);

                if (b) {
                    return true;
                } else {
                    Log.warnIn(FolderLocalizer.class, "_doRetrieveLocalizedFolder", "   failed to rename localized folder!");
                }
            }
        }

        return false;
    }

    private static void mergeLocalizedFolder(final String aRootPath,
            final String[][] aLocalizedFolders, final String aPath, final String aRootName, int aIndex) {
        for (final String[] localizedFolders : aLocalizedFolders) {
            final String localizedFolder = localizedFolders[aIndex];

            if ((localizedFolder == null) || StringUtils.areEqual(aRootName, localizedFolder)) {
                continue;
            }

            final StorageFolder locFolder = AppSettings.folders.getFolder(aRootPath + "/" + localizedFolder,
                false);

            if (locFolder.exists()) {
                Log.info(FolderLocalizer.class, "relocating '" + locFolder + "' to '" + aPath + "'...");

                int errors = 0;

                // Files move one by one to aPath + name, which relies on getPath ending with a
                // separator. Null entries are skipped, and each failed or throwing move counts as
                // one error.
                for (final File srcFile : locFolder.listFiles()) {
                    if (srcFile == null) {
                        continue;
                    }

                    try {
                        final boolean b = FileUtils.move(srcFile, FileUtils.withParentDirs(new File(aPath + srcFile.getName())));
                        if (!b) {
                            errors++;
                        }
                    } catch (final Throwable th) {
                        errors++;
                    }
                }

                if (errors > 0) {
                    Log.warnIn(FolderLocalizer.class, "_doMergeFolders", "   failed to relocate all files: " + errors + " error(s)!");
                }

                // Deletion of the localized folder is attempted even after move errors; a failed
                // delete is only logged.
                if (!locFolder.delete()) {
                    Log.warnIn(FolderLocalizer.class, "_doMergeFolders", "   failed to delete localized folder!");
                }
            }
        }
    }

}

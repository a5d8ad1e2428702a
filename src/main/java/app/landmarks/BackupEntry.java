package app.landmarks;

import java.io.File;
import java.util.Arrays;

/**
 * One piece of data in a backup: a folder of the device, stored in the archive under
 * root + name + "/". A folder entry takes the whole tree; a file set only the files directly in
 * the folder (its subfolders are other entries' business). ratio is the expected packed size per
 * raw byte, level the Deflater level its files are packed with.
 */
public class BackupEntry {

    private final String name;
    private final String root;
    private final StorageFolder folder;
    private final double ratio;
    private final int level;
    private final boolean fileSet;
    private boolean selected = true;
    /** Negative while unknown: entries read back from a backup are not measured. */
    private long size = -1;
    private int fileCount = 0;

    private BackupEntry(String name, String root, StorageFolder folder, double ratio, int level, boolean fileSet) {
        this.name = name;
        this.root = root != null ? root : "";
        this.folder = folder;
        this.ratio = ratio;
        this.level = level;
        this.fileSet = fileSet;
    }

    /** A folder entry at the top of the archive, measured now. */
    public static BackupEntry create(String name, StorageFolder folder, double ratio, int level) {
        return create(name, "", folder, ratio, level);
    }

    /** A folder entry under root (which ends with "/"), measured now. */
    public static BackupEntry create(String name, String root, StorageFolder folder, double ratio, int level) {
        return new BackupEntry(name, root, folder, ratio, level, false).measure();
    }

    /** The files directly in folder, under root, measured now. */
    public static BackupEntry createFileSet(String name, String root, StorageFolder folder, double ratio, int level) {
        return new BackupEntry(name, root, folder, ratio, level, true).measure();
    }

    /** An entry as a backup recorded it: folder is its destination, its size unknown. */
    static BackupEntry restored(String name, String root, StorageFolder folder) {
        return new BackupEntry(name, root, folder, 1, 0, false);
    }

    private BackupEntry measure() {
        if (folder.isDirectory()) {
            size = 0;
            count(folder);
        }
        return this;
    }

    private void count(File dir) {
        final File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                if (!fileSet) {
                    count(f);
                }
            } else {
                fileCount++;
                size += f.length();
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getRoot() {
        return root;
    }

    /** The folder the data comes from (or, read back, goes to). */
    public StorageFolder getSummary() {
        return folder;
    }

    /** The entry's place in the archive, ending with "/". */
    public String getPath() {
        return root + name + "/";
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isFileSet() {
        return fileSet;
    }

    public boolean isSizeKnown() {
        return size >= 0;
    }

    public int getFileCount() {
        return fileCount;
    }

    /** The raw bytes of its files, 0 while unknown. */
    public long getSize() {
        return Math.max(size, 0);
    }

    /** The bytes it is expected to take in the archive. */
    public long getEstimatedSize() {
        return Math.round(getSize() * ratio);
    }

    /** Walks the folder into the archive: each folder as a "/" entry, then its files and subfolders by name. */
    public void writeTo(ZipBackupWriter writer) {
        if (folder.isDirectory()) {
            write(writer, folder, getPath());
        }
    }

    private void write(ZipBackupWriter writer, File dir, String path) {
        writer.putFolder(path, dir);
        final File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File f : files) {
            if (writer.isCancelled()) {
                return;
            }
            if (!f.isDirectory()) {
                writer.putFile(path, f, level);
            } else if (!fileSet) {
                write(writer, f, path + f.getName() + "/");
            }
        }
    }
}

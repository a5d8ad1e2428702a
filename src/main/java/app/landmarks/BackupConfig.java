/*
 * Holds one backup's item tree, its destination folder and that folder's stats. The folder starts
 * at the app backup path, and the stats are recomputed only in the constructor and in setFolder,
 * so they always describe the current folder.
 */
package app.landmarks;

public class BackupConfig {

    private final ItemTree tree;

    private StorageFolder folder;
    private FolderStats folderStats;

    public BackupConfig() {
        this.tree = ItemTree.create();
        this.folder = new StorageFolder(AppSettings.folders.getBackupPath());
        this.folderStats = FolderStats.forPath(this.folder.getPath());
    }

    public StorageFolder getFolder() {
        return this.folder;
    }

    public void setFolder(StorageFolder f) {
        // A null folder is rejected before any field changes, so the folder and its stats stay
        // consistent.
        if (f == null) {
            throw new NullPointerException("destination folder cannot be null!");
        }//end if
        this.folder = f;
        this.folderStats = FolderStats.forPath(this.folder.getPath());
    }//end method

    public FolderStats getFolderStats() {
        return this.folderStats;
    }//end method

    public ItemTree getTree() {
        return this.tree;
    }//end method

    public boolean fillMetadata(BackupMetadata metadata) {
        return this.tree.fillMetadata(metadata);
    }
}//end class

package app.landmarks;

/**
 * A workspace: a named set of the user's data kept in its own folder (path ending with "/"),
 * known by its uuid.
 */
public class Workspace {

    private final String uuid;
    private final String name;
    private final StorageFolder folder;
    /** The workspace's settings, handed on when it is switched to or from. */
    private final BackupMetadata settings = new BackupMetadata();

    public Workspace(String uuid, String name, StorageFolder folder) {
        this.uuid = uuid;
        this.name = name;
        this.folder = folder;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public StorageFolder getFolder() {
        return folder;
    }

    public BackupMetadata getSettings() {
        return settings;
    }
}

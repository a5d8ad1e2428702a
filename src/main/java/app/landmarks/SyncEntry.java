/*
 * Keeps an id, owner id, name and desc. The entry counts as synced when desc is non-empty and
 * equal to name. The edited flag is set by setName and cleared by setNameSaved.
 */
package app.landmarks;

public class SyncEntry {
    private final long id;

    private final long ownerId;

    private String name   = null;

    private String desc   = null;

    private boolean edited = false;

    private SyncEntry(long id, long ownerId, String name, String desc) {
        this.id = id;
        this.ownerId = ownerId;
        this.name = name;
        this.desc = desc;
    }

    public static SyncEntry fromRecord(long id, long ownerId, SyncRecord record) {
        TokenReader iter = record.getRecord();
        // A record with no further tokens gives null name and desc; otherwise the next two tokens
        // are taken as name and then desc.
        return iter.hasNext() ? new SyncEntry(id, ownerId, iter.nextString(), iter.nextString()) : new SyncEntry(id, ownerId, null, null);
    }

    public static SyncEntry of(long id, long ownerId, String name, String desc) {
        return new SyncEntry(id, ownerId, name, desc);
    }

    public long getId() {
        return id;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSynced() {
        // True only when desc has text and equals name; after copyNameToDesc this holds whenever
        // name is non-empty.
        return !StringUtils.isEmpty((CharSequence) desc) && StringUtils.areEqual(name, desc);
    }

    public boolean isEdited() {
        return edited;
    }

    public void setName(String name) {
        this.name = name;
        edited = true;
    }

    public void copyNameToDesc() {
        desc = name;
    }

    public void setNameSaved(String name) {
        this.name = name;
        edited = false;
    }
}

package app.landmarks;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The entries of a backup: groups of sections of entries, as contributors add them or as a
 * backup's metadata records them. Groups of one title are one group. A tree read back keeps the
 * backup's metadata for its figures.
 */
public class ItemTree {

    /** Fields of an entry's record in the metadata (one child record per selected entry). */
    static final String GROUP = "grp", SECTION = "sec", NAME = "nam", ROOT = "rot", DESTINATION = "dst";

    private final ArrayList<ItemGroup> groups = new ArrayList<>();
    private BackupMetadata metadata = new BackupMetadata();

    public static ItemTree create() {
        return new ItemTree();
    }

    /** Rebuilds the tree that fillMetadata recorded, all entries selected, with the backup's figures. */
    public static ItemTree fromMetadata(BackupMetadata metadata) {
        final ItemTree tree = new ItemTree();
        tree.metadata = metadata;
        if (metadata.getKeys() != null) {
            for (String key : metadata.getKeys()) {
                final BackupMetadata e = metadata.getChild(key);
                tree.add(ItemGroup.create(e.getValue(GROUP)).add(ItemSection.create(e.getValue(SECTION))
                        .add(BackupEntry.restored(e.getValue(NAME), e.getValue(ROOT), new StorageFolder(e.getString(DESTINATION, ""))))));
            }
        }
        return tree;
    }

    public ItemTree add(ItemGroup group) {
        for (ItemGroup g : groups) {
            if (StringUtils.areEqual(StringUtils.toStringSafe(g.getTitle()), StringUtils.toStringSafe(group.getTitle()))) {
                for (ItemSection s : group.getSections()) {
                    g.add(s);
                }
                return this;
            }
        }
        int i = groups.size();
        while (i > 0 && groups.get(i - 1).getOrder() > group.getOrder()) {
            i--;
        }
        groups.add(i, group);
        return this;
    }

    public ArrayList<ItemGroup> getGroups() {
        return groups;
    }

    /** All entries in group, section and entry order. */
    public ArrayList<BackupEntry> getEntries() {
        final ArrayList<BackupEntry> all = new ArrayList<>();
        for (ItemGroup g : groups) {
            for (ItemSection s : g.getSections()) {
                all.addAll(s.getEntries());
            }
        }
        return all;
    }

    /** The raw bytes of the selected entries: what a backup of them reads. */
    public long getTotalSize() {
        long n = 0;
        for (BackupEntry e : getEntries()) {
            if (e.isSelected()) {
                n += e.getSize();
            }
        }
        return n;
    }

    /**
     * Records each selected entry (group and section titles, name, root, destination) as a child
     * record of metadata, in tree order; false when none is selected.
     */
    public boolean fillMetadata(BackupMetadata metadata) {
        int n = 0;
        for (ItemGroup g : groups) {
            for (ItemSection s : g.getSections()) {
                for (BackupEntry e : s.getEntries()) {
                    if (e.isSelected()) {
                        final BackupMetadata r = metadata.getOrCreateChild(String.format(Locale.ROOT, "%05d", n++));
                        r.put(GROUP, StringUtils.toStringSafe(g.getTitle()));
                        r.put(SECTION, StringUtils.toStringSafe(s.getTitle()));
                        r.put(NAME, e.getName());
                        r.put(ROOT, e.getRoot());
                        r.put(DESTINATION, e.getSummary().getPath());
                    }
                }
            }
        }
        return n > 0;
    }

    public long getTimestamp() {
        return metadata.getLong("dte", 0);
    }

    public long getDuration() {
        return metadata.getLong("cdr", 0);
    }

    public long getFileCount() {
        return metadata.getLong("nbf", 0);
    }

    public long getFolderCount() {
        return metadata.getLong("nbd", 0);
    }

    public long getErrorCount() {
        return metadata.getLong("nbe", 0);
    }

    public long getSourceSize() {
        return metadata.getLong("nbb", 0);
    }

    /** The format version and revision, e.g. "1.0". */
    public String getVersion() {
        return metadata.getString("ver", "?") + "." + metadata.getString("rev", "0");
    }

    public String getCreator() {
        return metadata.getString("cre", null);
    }

    public String getDeviceAddress() {
        return metadata.getString("dev", null);
    }
}

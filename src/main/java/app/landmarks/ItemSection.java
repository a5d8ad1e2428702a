package app.landmarks;

import java.util.ArrayList;

/**
 * A titled list of backup entries in a group, placed by its order (lower first).
 */
public class ItemSection {

    private final CharSequence title;
    private int order = 50;
    private final ArrayList<BackupEntry> entries = new ArrayList<>();

    public ItemSection(CharSequence title) {
        this.title = title;
    }

    public static ItemSection create(CharSequence title) {
        return new ItemSection(title);
    }

    public ItemSection setOrder(int order) {
        this.order = order;
        return this;
    }

    public int getOrder() {
        return order;
    }

    public CharSequence getTitle() {
        return title;
    }

    public ItemSection add(BackupEntry entry) {
        entries.add(entry);
        return this;
    }

    public ArrayList<BackupEntry> getEntries() {
        return entries;
    }

    /** The raw bytes of all its entries. */
    public long getSize() {
        long n = 0;
        for (BackupEntry e : entries) {
            n += e.getSize();
        }
        return n;
    }

    /** The bytes that the selected entries are expected to take in the archive. */
    public long getSelectedSize() {
        long n = 0;
        for (BackupEntry e : entries) {
            if (e.isSelected()) {
                n += e.getEstimatedSize();
            }
        }
        return n;
    }
}

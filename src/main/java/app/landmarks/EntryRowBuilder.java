package app.landmarks;

/**
 * Builds the row of a backup entry: its label, a description line and a warning line (each left
 * out when null).
 */
public class EntryRowBuilder {

    private final BackupEntry entry;
    private final CharSequence label;
    private CharSequence description = null;
    private CharSequence warning = null;

    public EntryRowBuilder(BackupEntry entry, CharSequence label) {
        this.entry = entry;
        this.label = label;
    }

    public EntryRowBuilder setDescription(CharSequence description) {
        this.description = description;
        return this;
    }

    public EntryRowBuilder setWarning(CharSequence warning) {
        this.warning = warning;
        return this;
    }

    public BackupCell build() {
        return new BackupCell(entry, label).setSummary(description).setDetail(warning);
    }
}

/*
 * A menu item for one backup entry: a title plus an optional summary and detail, both null until
 * set, with chainable setters, and the backup's name read from the entry on each call.
 */
package app.landmarks;

public class BackupCell extends MenuItem {
  private final BackupEntry store;
  private CharSequence summary= null;
  private CharSequence detail= null;

  public BackupCell(BackupEntry store, CharSequence title) {
    super(0, title);
    this.store= store;
  }

  public CharSequence getSummary() {
    return summary;
  }

  public BackupCell setSummary(CharSequence summary) {
    this.summary= summary;
    return this;
  }

  public CharSequence getDetail() {
    return detail;
  }

  public BackupCell setDetail(CharSequence detail) {
    this.detail= detail;
    return this;
  }

  public String getBackupName() {
    return store.getSummary().getName();
  }
}

/*
 * Describes the backups place for the explorer: a root, non-folder location at a fixed path, with
 * no subtitle and a title that joins the backup and restore labels.
 */
package app.landmarks;

public class BackupExplorerInfo extends Place {
  private final String title= Resources.getString(ResourceIds.core_button_backup) + StringUtils.SEPARATOR_SPACED + Resources.getString(ResourceIds.core_button_restore);

  @Override
  public CharSequence getTitle() {
    return title;
  }

  @Override
  public boolean isFolder() {
    return false;
  }

  @Override
  public boolean isRoot() {
    return true;
  }

  @Override
  public CharSequence getSubtitle() {
    return null;
  }

  @Override
  public CharSequence getPath() {
    return "/backups";
  }
}

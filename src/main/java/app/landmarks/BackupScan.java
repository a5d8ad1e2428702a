package app.landmarks;

import java.util.ArrayList;

/**
 * What a scan of the backup folders found: an ExclusionFilter for each backup file.
 */
class BackupScan {

	final ArrayList items = new ArrayList();
}

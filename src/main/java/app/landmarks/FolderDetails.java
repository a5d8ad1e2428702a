package app.landmarks;

import java.text.DateFormat;
import java.util.Date;

/**
 * The details of a folder that its menu's Details shows: its name, path, content and date.
 */
public class FolderDetails {

	private final StorageFolder folder;

	/** settings are the explorer's; a folder's details need none of them. */
	public FolderDetails(StorageFolder folder, Settings2 settings) {
		this.folder = folder;
	}

	/** The folder's date, a value to sort folders by. */
	public long getSortKey() {
		return folder.lastModified();
	}

	public CharSequence getTitle() {
		return folder.getLabel();
	}

	/** A line a detail: path, content (counting it), date. */
	public CharSequence getText() {
		folder.refresh();
		folder.prepare();
		return Resources.getString(StringResourceIds.atk_metadata_file_path) + ": " + folder.getPath() + "\n"
				+ Resources.getPluralString(folder.folderCount(), StringResourceIds.core_explorer_nb_folder_1p, StringResourceIds.core_explorer_nb_folders_1p)
				+ StringUtils.SEPARATOR
				+ Resources.getPluralString(folder.fileCount(), StringResourceIds.core_explorer_nb_file_1p, StringResourceIds.core_explorer_nb_files_1p) + "\n"
				+ Resources.getString(StringResourceIds.atk_metadata_date) + ": " + DateFormat.getDateTimeInstance().format(new Date(folder.lastModified()));
	}
}

package app.landmarks;

import java.io.File;

/**
 * The landmark files in the file explorer: the .trk files that the tracker and route creation
 * write and the .ldk files of the import. A tap on one's row opens its landmarks (LandmarksPlace).
 */
public class LandmarkFileType implements FileTypeHandler {

	private static final String[] EXTENSIONS = { "TRK", "LDK" };

	@Override
	public boolean accepts(ModuleData data, String mimeType) {
		return false;
	}

	@Override
	public String getDefaultExtension(String extension) {
		return ".ldk";
	}

	@Override
	public ExplorerFileItem createItem(File file, String entryName) {
		for (String extension : EXTENSIONS) {
			if (StringUtils.endsWithIgnoreCase(entryName, "." + extension)) {
				return new Item(file, extension);
			}
		}
		return null;
	}

	/** A landmark file's row. */
	static class Item extends ExplorerFileItem {

		Item(File file, String extension) {
			super(file, Resources.getText(ResourceIds.core_explorer_name_file_typed_1p, new Object[] { extension }).toString(),
					IconFactory.createLabeled(DrawableIds.landmarks_explorer_cell_set_36, extension));
		}

		@Override
		public boolean hasOpenAction() {
			return true;
		}

		@Override
		public void open(ExplorerPage explorer, boolean confirm) {
			explorer.navigate(new LandmarksPlace(getFile().getName(), getFile(), explorer.getPlace()));
		}
	}
}

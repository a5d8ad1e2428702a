package app.landmarks;

import java.io.File;

/**
 * A folder of temporary files, which a ProgressVisitor deletes as it walks it; its subfolders are
 * temporary too.
 */
public class TempFolder extends Folder {

	public TempFolder(File file) {
		super(file);
	}

	private TempFolder(Folder parent, File file) {
		super(parent, file);
	}

	@Override
	protected Folder child(File file) {
		return new TempFolder(this, file);
	}
}

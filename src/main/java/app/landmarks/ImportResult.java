package app.landmarks;

/** What an import gave: the contents of the landmark file it wrote. */
public class ImportResult {

	private final LandmarkBackup backup;

	public ImportResult(LandmarkBackup backup) {
		this.backup = backup;
	}

	public LandmarkBackup getBackup() {
		return backup;
	}
}

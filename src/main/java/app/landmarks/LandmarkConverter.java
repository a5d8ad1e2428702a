package app.landmarks;

/** Turns a landmark file's contents into an import's result. */
public final class LandmarkConverter {

	private LandmarkConverter() {
	}

	public static ImportResult convert(LandmarkBackup backup) {
		return new ImportResult(backup);
	}
}

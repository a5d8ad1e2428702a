package app.landmarks;

/** Where an entry goes in a landmark tree: its group and its kind (LandmarkFiles.POINT, ...). */
public final class EntryKeys {

	private final LandmarkGroup group;
	private final int kind;

	private EntryKeys(LandmarkGroup group, int kind) {
		this.group = group;
		this.kind = kind;
	}

	public static EntryKeys of(LandmarkGroup group, int kind) {
		return new EntryKeys(group, kind);
	}

	public LandmarkGroup group() {
		return group;
	}

	public int kind() {
		return kind;
	}
}

package app.landmarks;

/** Takes the entries of an import into their groups, the file's header naming the app as its creator. */
public class LandmarkStore {

	private final String creator;

	public LandmarkStore(String creator) {
		this.creator = creator;
	}

	/** Starts an import under the header: a file without a creator gets the app's name. */
	public void begin(BackupMetadata header) {
		if (!header.has("creator") && creator != null) {
			header.put("creator", creator);
		}
	}

	/** Adds the entry to the key's group under the key's kind. */
	public void add(EntryKeys key, Object entry) {
		key.group().add(key.kind(), entry);
	}
}

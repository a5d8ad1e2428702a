package app.landmarks;

import java.util.ArrayList;
import java.util.List;

/** Named points in order (a route), each with its own fields, and the fields of the whole. */
public class Route {

	private final BackupMetadata metadata;
	private final List<CacheEntry> entries = new ArrayList<>();

	public Route(BackupMetadata metadata) {
		this.metadata = metadata;
	}

	public BackupMetadata metadata() {
		return metadata;
	}

	public List<CacheEntry> entries() {
		return entries;
	}

	public void add(CacheEntry entry) {
		entries.add(entry);
	}
}

package app.landmarks;

/**
 * A map of the community list: its id on the maps service, name, types (e.g. WRLD, OCNS, or a
 * region's code; null for none), how many maps its file holds, where it comes from, and when the
 * service last changed it (ms).
 */
public class CommunityMap {

	private final int id;
	private String name;
	private String types;
	private int count = 1;
	private String source;
	private long date;

	public CommunityMap(int id) {
		this.id = id;
	}

	public CommunityMap(int id, String name, String types, int count, String source, long date) {
		this.id = id;
		this.name = name;
		this.types = types;
		this.count = count;
		this.source = source;
		this.date = date;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTypes() {
		return types;
	}

	public int getCount() {
		return count;
	}

	public String getSource() {
		return source;
	}

	public long getDate() {
		return date;
	}
}

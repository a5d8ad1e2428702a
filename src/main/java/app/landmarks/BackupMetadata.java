package app.landmarks;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Named text fields of an item (name, comment, url, ...), kept in the order they were put, and
 * the records that others keep on the same item, each under its key (a user id), in key order.
 */
public class BackupMetadata extends Attributes {

	private TreeMap<String, BackupMetadata> children = null;

	/** The record under the key, or null when there is none. */
	public BackupMetadata getChild(String key) {
		return children != null ? children.get(key) : null;
	}

	/** The record under the key, made empty when there is none. */
	public BackupMetadata getOrCreateChild(String key) {
		if (children == null) children = new TreeMap<>();
		BackupMetadata child = children.get(key);
		if (child == null) {
			child = new BackupMetadata();
			children.put(key, child);
		}
		return child;
	}

	/**
	 * The keys of the records kept under this one, in key order, or null when there are none;
	 * the keys of the fields are keySet().
	 */
	@Override
	public Set<String> getKeys() {
		return children != null ? children.keySet() : null;
	}

	/**
	 * Writes the fields, then the count of child records and each one's key and record, so that
	 * several records can follow one another on a stream.
	 */
	public static void write(DataOutputStream out, BackupMetadata metadata) throws IOException {
		Attributes.write(out, metadata);
		out.writeInt(metadata.children != null ? metadata.children.size() : 0);
		if (metadata.children != null) {
			for (Map.Entry<String, BackupMetadata> e : metadata.children.entrySet()) {
				out.writeUTF(e.getKey());
				write(out, e.getValue());
			}
		}
	}

	/** Reads one record that write wrote into into, and returns it. */
	public static BackupMetadata read(DataInputStream in, BackupMetadata into) throws IOException {
		Attributes.read(in, into);
		for (int i = in.readInt(); i > 0; i--) {
			final String key = in.readUTF();
			read(in, into.getOrCreateChild(key));
		}
		return into;
	}
}

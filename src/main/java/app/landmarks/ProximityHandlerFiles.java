package app.landmarks;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The file of an alert set. It holds, on a DataOutputStream: the magic "PRXS" and the version; the
 * count of groups, then each group's name and the index of the group it is in (-1: none); the count
 * of alerts, then each alert's group index, name, category, radius in metres, whether it is on, and
 * its target: its kind (1 point, 2 area), its name and its points (longitude, latitude), one for a
 * point. A text that may be missing is a flag, then the text when it is there.
 */
public final class ProximityHandlerFiles {

	static final int MAGIC = 0x50525853;
	static final int VERSION = 1;
	private static final int POINT = 1;
	private static final int AREA = 2;

	private ProximityHandlerFiles() {
	}

	/** The set in the file, or null when it cannot be read. */
	public static ProximityHandlerBuilder load(File file) {
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
			return read(in);
		} catch (IOException e) {
			Log.warning(ProximityHandlerFiles.class, "load", file + ": " + Log.describe(e));
			return null;
		}
	}

	/** A set from a file outside the workspace; it has the same form. */
	public static ProximityHandlerBuilder importFrom(File file) {
		return load(file);
	}

	public static void save(File file, ProximityHandlerBuilder content) throws IOException {
		final File parent = file.getParentFile();
		if (parent != null) parent.mkdirs();
		try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
			write(out, content);
		}
	}

	static void write(DataOutputStream out, ProximityHandlerBuilder content) throws IOException {
		final List<LandmarkGroup> groups = content.getGroups();
		out.writeInt(MAGIC);
		out.writeInt(VERSION);
		out.writeInt(groups.size());
		int items = 0;
		for (LandmarkGroup group : groups) {
			writeText(out, group.getName());
			out.writeInt(groups.indexOf(group.getParent()));
			items += group.size();
		}
		out.writeInt(items);
		for (int g = 0; g < groups.size(); g++) {
			for (CacheEntry entry : groups.get(g).getItems()) {
				final ProximityItem item = (ProximityItem) entry;
				out.writeInt(g);
				writeText(out, item.getName());
				writeText(out, item.getCategory());
				out.writeInt(item.getRadius());
				out.writeBoolean(item.isEnabled());
				writeTarget(out, item.getTarget());
			}
		}
	}

	static ProximityHandlerBuilder read(DataInputStream in) throws IOException {
		if (in.readInt() != MAGIC) throw new IOException("not an alert set");
		final int version = in.readInt();
		if (version != VERSION) throw new IOException("version " + version);
		final int count = in.readInt();
		if (count < 0) throw new IOException("bad group count " + count);
		final String[] names = new String[count];
		final int[] parents = new int[count];
		for (int g = 0; g < count; g++) {
			names[g] = readText(in);
			parents[g] = in.readInt();
		}
		for (int g = 0; g < count; g++) {
			int p = parents[g];
			for (int steps = 0; p >= 0; steps++) {
				if (p >= count || steps >= count) throw new IOException("bad group " + g);
				p = parents[p];
			}
		}
		final LandmarkGroup[] groups = new LandmarkGroup[count];
		final ProximityHandlerBuilder builder = new ProximityHandlerBuilder();
		for (int g = 0; g < count; g++) {
			builder.addGroup(group(g, names, parents, groups));
		}
		for (int i = in.readInt(); i > 0; i--) {
			final int index = in.readInt();
			if (index < 0 || index >= count) throw new IOException("bad group index " + index);
			final LandmarkGroup group = groups[index];
			final String name = readText(in);
			final String category = readText(in);
			final int radius = in.readInt();
			final boolean enabled = in.readBoolean();
			final ProximityItem item = ProximityItem.createWithName(readTarget(in), name, category, radius);
			item.setEnabled(enabled);
			group.add(item);
		}
		return builder;
	}

	/** The group at index g, made after the group it is in. */
	private static LandmarkGroup group(int g, String[] names, int[] parents, LandmarkGroup[] groups) {
		if (groups[g] == null) {
			final LandmarkGroup parent = parents[g] >= 0 ? group(parents[g], names, parents, groups) : null;
			groups[g] = new ProximityGroup(names[g], parent);
		}
		return groups[g];
	}

	private static void writeTarget(DataOutputStream out, MapTarget target) throws IOException {
		final boolean area = target instanceof LandmarkArea;
		out.writeByte(area ? AREA : POINT);
		writeText(out, target instanceof CacheEntry ? ((CacheEntry) target).getName() : null);
		final List<MapLocation> points = new ArrayList<>();
		if (area) {
			points.addAll(((LandmarkArea) target).getPoints());
		} else {
			points.add(target.getLocation());
		}
		out.writeInt(points.size());
		for (MapLocation p : points) {
			out.writeDouble(p.lon);
			out.writeDouble(p.lat);
		}
	}

	private static MapTarget readTarget(DataInputStream in) throws IOException {
		final int kind = in.readByte();
		final String name = readText(in);
		final List<MapLocation> points = new ArrayList<>();
		for (int i = in.readInt(); i > 0; i--) {
			points.add(new MapLocation(in.readDouble(), in.readDouble()));
		}
		if (kind == AREA) return new LandmarkArea(name, points);
		if (kind != POINT || points.size() != 1) throw new IOException("bad target " + kind);
		return new CacheEntry(points.get(0), new Label(name));
	}

	private static void writeText(DataOutputStream out, String text) throws IOException {
		out.writeBoolean(text != null);
		if (text != null) out.writeUTF(text);
	}

	private static String readText(DataInputStream in) throws IOException {
		return in.readBoolean() ? in.readUTF() : null;
	}
}

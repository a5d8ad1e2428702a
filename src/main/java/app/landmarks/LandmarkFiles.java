/*
 * Reads and writes the landmark file with Java data streams, which store numbers big-endian.
 * readBackup checks the leading magic int and version short, reads the header label into a new
 * backup, then fills its root group depth-first; write emits the same items in the same order.
 * Nothing in the stream is tagged and only counts mark lengths, so writeGroup and readGroup, and
 * both label and fix pairs, must change together, or every later byte is read as the wrong field.
 */
package app.landmarks;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * The landmark file (.ldk): magic and version, the header's fields, then the root group's tree.
 * A group is its entry count, then per entry its kind byte, its label and its payload: a folder
 * its own group, a point its fix, a point collection or route its points (label and fix each), a
 * track its segments (fixes each), a polygon its shapes (outline and holes, fixes each). A fix
 * is longitude, latitude, altitude, time and hdop; a list of fixes starts with its count.
 */
public final class LandmarkFiles {

	/**
	 * Kinds go out through writeByte and come back through the signed readByte; both agree only
	 * for codes 0 to 127, which all six meet.
	 */
	public static final int FOLDER = 100, POINT = 101, POINTS = 102, ROUTE = 103, TRACK = 104, POLYGON = 105;

	private static final int MAGIC = StringUtils.toCode("LDKF");
	private static final int VERSION = 1;

	private LandmarkFiles() {
	}

	/** The contents of the file; a missing file gives an empty backup of it. */
	public static LandmarkBackup readBackup(File file) throws IOException {
		if (!file.exists()) {
			return new LandmarkBackup(file);
		}
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(FileUtils.openInputStream(file)))) {
			// Any other leading int, as in a file of another format, is refused before anything
			// else is read.
			if (in.readInt() != MAGIC) {
				throw new IOException("Not a landmark file: " + file);
			}
			final int version = in.readShort();
			// Only newer versions are refused; version 1 and any lower number are read with the
			// same layout.
			if (version > VERSION) {
				throw new IOException("Landmark file version " + version + " is newer than " + VERSION + ": " + file);
			}
			// The header comes before the tree, as in write, where the metadata follows the
			// version.
			final LandmarkBackup backup = new LandmarkBackup(file, label(in));
			readGroup(in, backup.root());
			return backup;
		}
	}

	/** The file's landmarks, as an import gives them. */
	public static ImportResult readLandmarks(File file) throws IOException {
		return LandmarkConverter.convert(readBackup(file));
	}

	public static void write(LandmarkBackup backup, File file) throws IOException {
		// Closing the data stream at the end of the try block flushes the buffered bytes to the
		// file.
		try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(FileUtils.openOutput(file)))) {
			out.writeInt(MAGIC);
			out.writeShort(VERSION);
			BackupMetadata.write(out, backup.metadata());
			writeGroup(out, backup.root());
		}
	}

	private static void writeGroup(DataOutputStream out, LandmarkGroup group) throws IOException {
		out.writeInt(group.entryCount());
		for (int i = 0; i < group.entryCount(); i++) {
			final int kind = group.kindAt(i);
			final Object entry = group.entryAt(i);
			// Every case writes its label straight after the kind byte, since readGroup reads a
			// label before it looks at the kind.
			out.writeByte(kind);
			switch (kind) {
				case FOLDER:
					label(out, ((LandmarkGroup) entry).metadata());
					writeGroup(out, (LandmarkGroup) entry);
					break;
				case POINT:
					label(out, ((CacheEntry) entry).metadata());
					fix(out, ((CacheEntry) entry).position());
					break;
				case POINTS:
				case ROUTE:
					label(out, ((Route) entry).metadata());
					out.writeInt(((Route) entry).entries().size());
					for (CacheEntry point : ((Route) entry).entries()) {
						label(out, point.metadata());
						fix(out, point.position());
					}
					break;
				case TRACK:
					label(out, ((Track) entry).metadata());
					// The label is read through Track, but the segments need the entry to be a
					// MultiSegmentTrack for this cast.
					out.writeInt(((MultiSegmentTrack) entry).segments().size());
					for (TrackSegment segment : ((MultiSegmentTrack) entry).segments()) {
						fixes(out, segment.positions());
					}
					break;
				case POLYGON:
					label(out, ((LocationPolygon) entry).getLabel());
					out.writeInt(((LocationPolygon) entry).getShapes().size());
					for (PolygonShape shape : ((LocationPolygon) entry).getShapes()) {
						// Each shape is its outline's fixes, then its hole count, then each hole's
						// fixes; a shape without holes still writes a zero count.
						fixes(out, shape.points());
						out.writeInt(shape.holes().size());
						for (HoleRing hole : shape.holes()) {
							fixes(out, hole.points());
						}
					}
					break;
				default:
					throw new IOException("Unknown landmark kind " + kind);
			}
		}
	}

	private static void readGroup(DataInputStream in, LandmarkGroup group) throws IOException {
		// A count of zero or below reads no entries, so an empty group is just its four-byte
		// count.
		for (int i = in.readInt(); i > 0; i--) {
			final int kind = in.readByte();
			final Label label = label(in);
			switch (kind) {
				case FOLDER:
					// The folder's label goes on the new child group, which the recursive call
					// then fills, so folders nest in the tree as they do in the file.
					readGroup(in, group.child(FOLDER, label));
					break;
				case POINT:
					group.add(kind, new CacheEntry(fix(in), label));
					break;
				case POINTS:
				case ROUTE:
					// POINTS and ROUTE share one layout; only the kind decides whether a
					// PointCollection or a plain Route is built.
					final Route route = kind == POINTS ? new PointCollection(label) : new Route(label);
					for (int n = in.readInt(); n > 0; n--) {
						final Label pointLabel = label(in);
						route.add(new CacheEntry(fix(in), pointLabel));
					}
					group.add(kind, route);
					break;
				case TRACK:
					final MultiSegmentTrack track = new MultiSegmentTrack(label);
					for (int n = in.readInt(); n > 0; n--) {
						for (int p = in.readInt(); p > 0; p--) {
							track.addPoint(fix(in));
						}
						// endSegment closes the points read so far as one segment: two segments of
						// 3 and 0 points give three addPoint calls, endSegment, then endSegment
						// again with no points between.
						track.endSegment();
					}
					group.add(kind, track);
					break;
				case POLYGON:
					final LocationPolygon polygon = new LocationPolygon(label);
					for (int n = in.readInt(); n > 0; n--) {
						final PolygonShape shape = new PolygonShape();
						for (int p = in.readInt(); p > 0; p--) {
							shape.addPoint(fix(in));
						}
						for (int h = in.readInt(); h > 0; h--) {
							final HoleRing hole = new HoleRing();
							for (int p = in.readInt(); p > 0; p--) {
								hole.addPoint(fix(in));
							}
							shape.addHole(hole);
						}
						polygon.addShape(shape);
					}
					group.add(kind, polygon);
					break;
				default:
					throw new IOException("Unknown landmark kind " + kind);
			}
		}
	}

	private static void label(DataOutputStream out, BackupMetadata label) throws IOException {
		// A null label is written as an empty one, so the reader, which always reads a label
		// there, stays in step.
		BackupMetadata.write(out, label != null ? label : new Label());
	}

	private static Label label(DataInputStream in) throws IOException {
		return (Label) BackupMetadata.read(in, new Label());
	}

	private static void fixes(DataOutputStream out, List<GeoFix> fixes) throws IOException {
		out.writeInt(fixes.size());
		for (GeoFix fix : fixes) {
			fix(out, fix);
		}
	}

	private static void fix(DataOutputStream out, GeoFix fix) throws IOException {
		// Each fix takes 32 bytes: two doubles, a float, a long and a float.
		out.writeDouble(fix.lon);
		out.writeDouble(fix.lat);
		out.writeFloat(fix.getAltitude());
		out.writeLong(fix.getTime());
		out.writeFloat(fix.getHdop());
	}

	private static GeoFix fix(DataInputStream in) throws IOException {
		// Java evaluates arguments left to right, so the first double read is the longitude, as
		// written.
		final GeoFix fix = new GeoFix(in.readDouble(), in.readDouble());
		fix.setAltitude(in.readFloat());
		fix.setTime(in.readLong());
		fix.setHdop(in.readFloat());
		return fix;
	}
}

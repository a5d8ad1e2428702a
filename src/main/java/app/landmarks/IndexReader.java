package app.landmarks;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file of the tile cache read and written at a position (big-endian numbers), opened read-only
 * or for writing (created when missing).
 */
public class IndexReader {

	private final RandomAccessFile file;

	public IndexReader(File file, boolean readOnly) throws IOException {
		this.file = new RandomAccessFile(file, readOnly ? "r" : "rw");
	}

	public void seek(long pos) throws IOException {
		file.seek(pos);
	}

	public long getPosition() throws IOException {
		return file.getFilePointer();
	}

	public long length() throws IOException {
		return file.length();
	}

	public int read() throws IOException {
		return file.read();
	}

	public byte readByte() throws IOException {
		return file.readByte();
	}

	public void writeByte(int value) throws IOException {
		file.writeByte(value);
	}

	public short readShort() throws IOException {
		return file.readShort();
	}

	public int readInt() throws IOException {
		return file.readInt();
	}

	public void writeInt(int value) throws IOException {
		file.writeInt(value);
	}

	public long readLong() throws IOException {
		return file.readLong();
	}

	public void writeLong(long value) throws IOException {
		file.writeLong(value);
	}

	public void write(byte[] data) throws IOException {
		file.write(data);
	}

	/** Reads up to len bytes into b at off; -1 at the end of the file. */
	public int readPart(byte[] b, int off, int len) throws IOException {
		return file.read(b, off, len);
	}

	public void writePart(byte[] b, int off, int len) throws IOException {
		file.write(b, off, len);
	}

	public void close() throws IOException {
		file.close();
	}
}

package app.landmarks;

/**
 * A tile read from the cache: its bytes, the time it was written, its data size and the size of
 * its first block.
 */
public class TileData {

	public final byte[] bytes;
	public final long date;
	public final int dataSize;
	public final int blockSize;

	public TileData(byte[] bytes, long date, int dataSize, int blockSize) {
		this.bytes = bytes;
		this.date = date;
		this.dataSize = dataSize;
		this.blockSize = blockSize;
	}
}

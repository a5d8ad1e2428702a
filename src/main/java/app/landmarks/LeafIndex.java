package app.landmarks;

import java.io.IOException;

/**
 * A node of 120 bytes: ten 4-byte row references, then ten 8-byte data-position slots starting at
 * offset 40.
 */
public class LeafIndex extends AbstractIndex {

	public LeafIndex(IndexReader file) {
		super(file);
	}

	/**
	 * This method looks up a leaf cluster and returns the tile position.
	 */
	public long lookupLeaf(boolean allocate, long pos,  int y) throws IOException {
		long result = 0;
		final int last = y % 10;
		y = y / 10;

		if (y == 0) {
			// Returns the slot's address without reading it. Example: digit 3 gives pos+64.
			pos = slotOffset(pos, last);
			result = pos;
		} else {
			final long second = readLeafRow(allocate, pos, last);
			if (second > 0) {
				result = lookupLeaf(allocate, second, y);
			}
		}

		return result;
	}

	/**
	 * Reads a row of the leaf.
	 */
    private long readLeafRow(boolean alloc, long pos, int i) throws IOException
	{
		// Skip to the i-th reference of this leaf
		pos += i * 4;
		return readOrAllocate(pos, alloc, 10 * 12);
	}

	/**
	 * Calculates the slot offset.
	 */
	private long slotOffset(long pos, final int i) {
		pos += ((i * 2) + 10) * 4;
		return pos;
	}
}

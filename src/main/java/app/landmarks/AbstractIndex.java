package app.landmarks;

import java.io.IOException;

/**
 * Index nodes are arrays of 4-byte unsigned references, and 0 means no child. Offset 0 is the
 * version byte, so no node ever starts there.
 */
public abstract class AbstractIndex {
    /**
     * Example: -1 becomes 4294967295.
     */
    public static long toUnsigned(final int value) {
        // Return the value as a positive long.
        // The value represents a 32 bit unsigned integer.
        long newPos = value & 0xFFFFFFFFL;

        return newPos;
    }

    private final IndexReader file;

    public AbstractIndex(IndexReader file) {
        this.file = file;
    }

    /**
     * Appends a zero-filled node. Returns -4 instead when its offset would not fit a 4-byte
     * reference.
     */
    private long allocateBlock(int blockSize) throws IOException {
        // ... needed to allocate new block
        final long pos = file.length();

        // Positions beyond this limit cannot be stored as 32 bit
        // unsigned values, so we have to stop here
        if (pos <= 4293918718L) {
            file.seek(pos);

            // Allocate the required space
            file.write(new byte[blockSize]);
        } else {
            // Maximum stored size reached
            return -4;
        }

        return pos;
    }

    protected long readOrAllocate(long pos, boolean alloc, int blockSize) throws IOException {
        this.file.seek(pos);

        // Reads the following data.
        // The position is ALWAYS an unsigned integer value
        long key = toUnsigned(this.file.readInt());

        // If there is not already a reference to the next
        // data...
        if (key == 0 && alloc) {
            // A negative result is returned but not stored. Callers treat any non-positive value
            // as absent.
            key = allocateBlock(blockSize);
            if (key > 0) {
                // Assign the new pos to the currently used cache data.
                this.file.seek(pos);
                this.file.writeInt((int) key);
            }
        }

        return key;
    }
}

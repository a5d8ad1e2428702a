/*
 * Maps x, y, z to a slot in the index file by walking fixed-size nodes of 4-byte unsigned
 * pointers, allocating missing nodes when asked. The zoom level is split into base-25 digits,
 * least significant first. Each higher digit follows a row pointer; the last digit chooses a
 * sub-slot after the coordinate signs pick a branch. RootIndex then locates the tile using the
 * absolute coordinates. A zero or failed pointer anywhere ends the walk with 0.
 */
package app.landmarks;

import java.io.IOException;

public class CurrentIndex extends AbstractIndex implements IndexLocator {

    private final RootIndex rootIndex;

    public CurrentIndex(IndexReader file, RootIndex rootIndex) {
        super(file);

        this.rootIndex = rootIndex;
    }

    /**
     * This is the main method of this class. From a couple of x,y coordinates, it
     * returns the corresponding position in the index file.
     *
     * @return The matching data position in the cache, 0 if not found or a
     *         negative error code.
     */
    @Override
    public long findPosition(boolean allocate, int x, int y, int z) throws IOException {
        if (z < 0) {
            return -3;
        }

        // The walk starts at offset 1, the root node written after the version byte when the index
        // file is created.
        long result = resolve(allocate, 1, x, y, z);

        return result;
    }

    private long resolve(boolean allocate, long pos, int x, int y, int level) throws IOException {
        long result = 0;

        // Read the last z level
        final int md = level % 25;
        // For z = 30, md is 5 and level is 1, so slot 5's row pointer is followed and the child
        // node is then read with digit 1.
        level = level / 25;

        if (level == 0) {
            if (x >= 0 && y >= 0) {
                final long center = readSubRow(allocate, pos, md);
                if (center > 0) {
                    result = rootIndex.resolveTile(allocate, center, x, y);
                }
            } else if (x < 0 && y < 0) {
                final long center = readLeft(allocate, pos);
                if (center > 0) {
                    result = lookupSub(allocate, center, md, -x, -y);
                }
            } else if (x < 0) {
                final long center = readCenter(allocate, pos);
                if (center > 0) {
                    result = lookupSub(allocate, center, md, -x, y);
                }
            } else if (y < 0) {
                final long center = readRight(allocate, pos);
                if (center > 0) {
                    result = lookupSub(allocate, center, md, x, -y);
                }
            } else {
                throw new IOException("Failed to read the IDX file: inconsistent values!");
            }
        } else {
            // Row nodes hold 53 pointers: slots 0-24 for rows, 25-49 for non-negative coordinates,
            // and 50-52 for the negative-sign branches.
            final long rowDist = readRow(allocate, pos, md);
            if (rowDist > 0) {
                result = resolve(allocate, rowDist, x, y, level);
            }
        }

        return result;
    }

    private long readRow(boolean alloc, long pos, int i) throws IOException {
        pos += i * 4;
        return readOrAllocate(pos, alloc, 4 * 53);
    }

    private long readSubRow(boolean allocate, long pos, final int i) throws IOException {
        pos += ((i + 25) * 4);
        return readOrAllocate(pos, allocate, 20 * 4);
    }

    private long readLeft(boolean allocate, long pos) throws IOException {
        return readOrAllocate(52 * 4 + pos, allocate, 25 * 4);
    }

    private long readRight(boolean allocate, long pos) throws IOException {
        return readOrAllocate(51 * 4 + pos, allocate, 25 * 4);
    }

    private long readCenter(boolean allocate, long pos) throws IOException {
        return readOrAllocate(50 * 4 + pos, allocate, 25 * 4);
    }

    /**
     * Negative-branch nodes hold 25 pointers indexed by the level digit, each leading to a
     * RootIndex node of 20 pointers.
     */
    private long lookupSub(boolean allocate, long pos, int x, int y, int z) throws IOException {
        final long dist = readSubSlot(allocate, pos, x);

        if (dist > 0) {
            return rootIndex.resolveTile(allocate, dist, y, z);
        }

        return 0;
    }

    private long readSubSlot(boolean allocate, long pos, final int i) throws IOException {
        pos += i * 4;
        return readOrAllocate(pos, allocate, 20 * 4);
    }
}

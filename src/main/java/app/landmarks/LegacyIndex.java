package app.landmarks;

import java.io.IOException;

/**
 * Version 0 layout. A node holds 23 references: left (0) for negative x, right (4) for negative y,
 * then one per zoom 0..20 leading to a RootIndex node.
 */
public class LegacyIndex extends AbstractIndex implements IndexLocator {
    private final RootIndex rootIndex;

    public LegacyIndex(IndexReader file, RootIndex rootIndex) {
        super(file);

        this.rootIndex = rootIndex;
    }

    /**
     * This is the main method of this class. From a couple of x,y coordinates, it
     * returns the corresponding position in the index file.
     *
     * @param allocate Defines if it can allocate the required cache
     * @param x        The x position of the analyzed data
     * @param y        The y position of the analyzed data
     * @param z        The z position of the analyzed data
     * @return The matching data position in the cache, 0 if not found or a
     *         negative error code.
     */
    @Override
    public long findPosition(boolean allocate, int x, int y, int z) throws IOException {
        // Zoom must lie in 0..20. Position 1 is the root node just after the version byte.
        if (z < 0) {
            return -3;
        } else if (z > 20) {
            return -2;
        }

        return resolve(allocate, 1, x, y, z);
    }

    private long resolve(final boolean allocate, long pos, int x, int y, int z) throws IOException {
        long result = 0;

        if (x < 0) {
            final long c = readLeft(allocate, pos);
            if (c > 0) {
                // The coordinate is negated and the search continues in a node of the same layout,
                // so negative x and y go left, then right.
                result = resolve(allocate, c, -x, y, z);
            }
        } else if (y < 0) {
            final long s = readRight(allocate, pos);
            if (s > 0) {
                result = resolve(allocate, s, x, -y, z);
            }
        } else {
            final long tmp = readSlot(allocate, pos, z);
            if (tmp > 0) {
                result = rootIndex.resolveTile(allocate, tmp, x, y);
            }
        }

        return result;
    }

    private long readLeft(boolean allocate, long pos) throws IOException {
        return readOrAllocate(0 + pos, allocate, 23 * 4);
    }

    private long readRight(boolean allocate, long pos) throws IOException {
        return readOrAllocate(4 + pos, allocate, 23 * 4);
    }

    private long readSlot(boolean alloc, long pos, int i) throws IOException {
        pos += ((i + 2) * 4);
        return readOrAllocate(pos, alloc, 20 * 4);
    }
}

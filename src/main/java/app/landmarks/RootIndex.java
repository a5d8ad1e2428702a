package app.landmarks;

import java.io.IOException;

/**
 * A node of 20 references: 0-9 lead to deeper nodes of this kind, and 10-19 lead to 120-byte
 * LeafIndex nodes.
 */
public class RootIndex extends AbstractIndex {
    private final LeafIndex leafIndex;

    public RootIndex(IndexReader file, LeafIndex leafIndex) {
        super(file);

        this.leafIndex = leafIndex;
    }

    /**
     * This is the main method of this class. From a couple of x,y coordinates, it
     * returns the corresponding position in the index file.
     *
     * @param allocate Defines if it can allocate the required cache
     * @param pos      The position of the current index node
     * @param x        The x position of the analyzed data
     * @param y        The y position of the analyzed data
     * @return The matching position in the cache or 0 if not found.
     */
    public long resolveTile(boolean allocate, long pos, int x, int y) throws IOException {
        long result = 0;

        // Consumes x one decimal digit at a time, lowest first, and expects x >= 0. Example: x=347
        // follows first-level slots 7 and 4, then second-level slot 3.
        final int last = x % 10;
        x = x / 10;

        if (x == 0) {
            final long level2 = readSecondLevel(allocate, pos, last);
            if (level2 > 0) {
                // Lookup tile
                result = this.leafIndex.lookupLeaf(allocate, level2, y);
            }
        } else {
            final long level1 = readFirstLevel(allocate, pos, last);
            if (level1 > 0) {
                result = resolveTile(allocate, level1, x, y);
            }
        }

        return result;
    }

    /**
     * Returns the position to the next cache section of the current higher
     * level.
     */
    public long readFirstLevel(boolean alloc, long pos, int i) throws IOException {
        // Skip to the i-th reference of this node
        pos += i * 4;
        // 80 bytes is a new node with this same layout.
        return readOrAllocate(pos, alloc, 80);
    }

    /**
     * Returns the position to the final leaf of the current higher level.
     */
    public long readSecondLevel(boolean allocate, long pos, int i) throws IOException {
        pos += ((i + 10) * 4);
        return readOrAllocate(pos, allocate, 120);
    }
}

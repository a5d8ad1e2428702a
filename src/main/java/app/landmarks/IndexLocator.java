/*
 * Maps x, y, z to an index slot, allocating nodes if asked.
 */
package app.landmarks;

import java.io.IOException;

public interface IndexLocator {
    long findPosition(boolean alloc, int x, int y, int z) throws IOException;
}

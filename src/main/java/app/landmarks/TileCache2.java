package app.landmarks;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * This class contains the cache data.
 *
 * @see IndexReader
 * @see DataFile
 */
public class TileCache2 {
    /**
     * Upper bound for a tile's data and for any single block. BlockStorage treats larger header
     * values as corruption.
     */
    public static final long maxBlockSize = SizeUnits.megabytes(25);

    /**
     * A single lock is shared by every instance. Both files are used through seek-then-read steps,
     * so all access must hold it.
     */
    private static final Object LOCK = new Object();
    /**
     * Shared instances keyed by normalized index path, each counting its users.
     */
    private static final HashMap instances = new HashMap();

    private final int version;
    private int users = 1;

    private final String path;
    private final String fileName;

    private final IndexReader indexFile;
    private final IndexLocator index;
    private final LeafIndex leafIndex;
    private final RootIndex rootIndex;

    private final DataFile dataFile;
    private final BlockStorage blocks;

    private TileCache2(String path, String dataPath) throws IOException {
        // Ensure the parent is created
        final File p = new File(path);

        // Ensure that the directory has been created
        final File parent = p.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }

        this.fileName = p.getName();
        this.path = path;

        // Open the channels
        Log.info(this, "creating new instance of '" + fileName + "'");

        // Open index data
        indexFile = new IndexReader(new File(path), false);
        leafIndex = new LeafIndex(this.indexFile);
        rootIndex = new RootIndex(this.indexFile, leafIndex);

        // A new index gets version byte 1 followed by a zeroed 53-reference root node at offset 1.
        if (indexFile.length() == 0L) {
            version = 1;

            indexFile.writeByte(version);
            indexFile.write(new byte[53 * 4]);

            index = new CurrentIndex(indexFile, rootIndex);
        } else {
            version = indexFile.readByte();

            if (version == 1) {
                index = new CurrentIndex(indexFile, rootIndex);
            } else if (version == 0) {
                index = new LegacyIndex(indexFile, rootIndex);
            } else {
                // An unknown version closes the index before failing.
                indexFile.close();
                throw new IOException("Unsupported cache version: " + version);
            }
        }

        // Open the data channel
        try {
            dataFile = new DataFile(dataPath);
            blocks = new BlockStorage(dataFile);
        } catch (IOException ex) {
            indexFile.close();
            throw ex;
        }

        // The log shows the version counted from 1.
        Log.info(this, " - done, cache version: " + (version + 1));
    }

    public static Object getLock() {
        return LOCK;
    }

    /**
     * Returns the shared instance for this path and adds a user. Each call must be matched by
     * release.
     */
    public static TileCache2 open(String path, String dataPath) throws IOException {
        Log.info(TileCache2.class, "requesting instance for '" + path + "'");

        synchronized (LOCK) {
            TileCache2 inst = (TileCache2) instances.get(new File(path).getAbsolutePath());
            if (inst == null) {
                inst = new TileCache2(path, dataPath);
                instances.put(new File(path).getAbsolutePath(), inst);
            } else {
                inst.addUser();
            }

            return inst;
        }
    }

    /**
     * Returns the version of the cached file.
     */
    public static int readVersion(String path) {
        // When the cache is not open, only the first byte of the index file is read. Returns -1
        // for a missing or empty file or on any error.
        int version = -1;

        try {
            synchronized (LOCK) {
                TileCache2 inst = (TileCache2) instances.get(new File(path).getAbsolutePath());
                if (inst == null) {
                    // Read the version from the index file
                    File indexFile = new File(path);

                    if (FileDeleter.exists(indexFile)) {
                        FileInputStream fileInput = FileUtils.openInputStream(indexFile);
                        try {
                            version = fileInput.read();
                        } finally {
                            fileInput.close();
                        }
                    }
                } else {
                    version = inst.getVersion();
                }
            }
        } catch (Throwable ex) {
            Log.warn(TileCache2.class, "getInstanceVersion", Log.describe(ex));
            version = -1;
        }

        return version;
    }

    private void destroy() {
        Log.debug(this, "_doDestroy('" + fileName + "')");

        try {
            indexFile.close();
        } catch (Throwable exception) {
            Log.warn(this, "_indexChannel.close", Log.describe(exception));
        }

        try {
            dataFile.close();
        } catch (Throwable exception) {
            Log.warn(this, "__dataChannel.close", Log.describe(exception));
        }
    }

    private void addUser() {
        Log.debug(this, "_doIncUsers('" + fileName + "')");
        ++users;
    }

    /**
     * Releases one user of this cache. If the number of users of this cache
     * drops to zero, it is closed and will no longer be usable.
     */
    public void release() {
        Log.info(this, "releasing instance of '" + fileName + "'");

        synchronized (LOCK) {
            --users;

            // On the last release the instance leaves the map and both files are closed. A later
            // open creates a fresh instance.
            if (users <= 0) {
                // And remove this instance!
                Log.info(this, "deleting instance of '" + fileName + "'");

                if (instances.remove(new File(path).getAbsolutePath()) == null) {
                    Log.error(this, "realeaseInstance", "Failed to correctly destroy the online map...");
                } else {
                    destroy();
                }
            }
        }
    }

    /**
     * Returns the version of the index file, starting at zero.
     */
    public int getVersion() {
        return version;
    }

    /**
     * Returns the time the tile was written, from its first block.
     */
    public long getTileTime(int x, int y, int z) throws IOException {
        // Returns the long at offset 24 of the tile's first block, or 0 when the tile has no
        // block.
        long result = 0;

        synchronized (LOCK) {
            final long pos = findIndexPosition(x, y, z);
            if (pos > 0) {
                result = readBlockNext(pos);
            }
        }

        return result;
    }

    /**
     * Returns the cached tile data.
     */
    public TileData readTile(int x, int y, int z) throws IOException {
        TileData ti = null;

        synchronized (LOCK) {
            final long pos = findIndexPosition(x, y, z);
            if (pos > 0) {
                ti = readBlock(pos);
            }
        }

        return ti;
    }

    /**
     * Method writes data to cache.
     */
    public boolean writeTile(int x, int y, int zoom, byte[] data) throws IOException {
        boolean result = false;

        synchronized (LOCK) {
            result = writeTileData(data, x, y, zoom);
        }

        return result;
    }

    /**
     * The indexFile contains information about the data parts.
     */
    private long findIndexPosition(int x, int y, int z) throws IOException {
        long result = 0;

        // Lookups never allocate, so reads never grow the index. Non-positive results mean no
        // tile.
        final long pos = index.findPosition(false, x, y, z);
        if (pos > 0) {
            result = readDataPosition(pos);
        }

        return result;
    }

    /**
     * Positions the indexFile at the requested index item and returns the
     * position in the dataFile.
     */
    private long readDataPosition(long pos) throws IOException {
        // Jump to the data and read the pos
        indexFile.seek(pos);
        return indexFile.readLong();
    }

    /**
     * Positions the indexFile at the requested index item and writes the
     * position in the dataFile.
     */
    private void writeDataPosition(long pos, long position) throws IOException {
        // Jump to the data and write the pos
        indexFile.seek(pos);
        indexFile.writeLong(position);
    }

    /**
     * Positions the dataFile on the location that has been read from the
     * indexFile and returns the timestamp stored in the block header.
     */
    private long readBlockNext(long pos) throws IOException {
        return blocks.readDataPos(pos);
    }

    /**
     * Positions the dataFile on the location that has been read from the
     * indexFile and returns the first data block.
     */
    private TileData readBlock(long pos) throws IOException {
        return blocks.readBlock(pos);
    }

    /**
     * Method writes the data into the cache
     */
    private boolean writeTileData(byte[] data, int x, int y, int z) throws IOException {
        // readBlock rejects larger data, so it is refused before anything is written.
        if (data.length > TileCache2.maxBlockSize) {
            throw new IOException("Tile data is too large: " + SizeUnits.format(data.length));
        }

        // Allocates any missing index nodes on the path.
        final long pos = index.findPosition(true, x, y, z);
        if (pos > 0) {
            final long oldPos = readDataPosition(pos);
            // A stored tile is rewritten in place. If that fails, the data goes to a fresh block
            // at the file end and the slot is repointed, so this slot no longer refers to the old
            // chain.
            if (oldPos > 0) {
                try {
                    blocks.updateBlock(oldPos, data, x, y, z);
                } catch (IOException ex) {
                    Log.warn(this, "_doWriteData_S", "failed to update the existing block (will try to allocate a new one): " + Log.describe(ex));
                    return writeNewBlock(pos, data, x, y, z);
                }

                return true;
            } else {
                return writeNewBlock(pos, data, x, y, z);
            }
        } else {
            if (pos == -2) {
                throw new IOException("Zoom levels higher than 20 cannot be stored.");
            } else if (pos == -3) {
                throw new IOException("Zoom levels cannot be negative.");
            } else if (pos == -4) {
                throw new IOException("Maximum stored size reached.");
            } else {
                throw new IOException("Failed to read the IDX file.");
            }
        }
    }

    /**
     * Creates a new block for the specified position.
     */
    private boolean writeNewBlock(long pos, byte[] data, int x, int y, int z) throws IOException
    {
        final long newPos = blocks.allocate();
        // 0 is refused because a data position of 0 in a slot means no block.
        if (newPos > 0) {
            // Create a new block for the data
            blocks.writeBlock(newPos, data, x, y, z);

            // Write back the pos to associate the read cell with this new data
            writeDataPosition(pos, newPos);
            return true;
        }

        return false;
    }

}

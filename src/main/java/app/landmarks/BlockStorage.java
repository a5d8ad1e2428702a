package app.landmarks;

import java.io.IOException;

/**
 * First block header, 64 bytes: type, x, y, z, data size (16), block size (20), timestamp (24),
 * next link (32). Continuation blocks have 32 bytes: type, block size (4), next (8), previous
 * (16).
 */
public class BlockStorage {
    private final DataFile stream;
    private final BlockInputStream blockReader;

    public BlockStorage(DataFile stream) {
        this.stream = stream;
        this.blockReader = new BlockInputStream(this.stream);
    }

    /**
     * New blocks are always appended at the end of the data file.
     */
    public long allocate() throws IOException {
        return this.stream.length();
    }

    /**
     * This is the long that writeBlock and updateBlock fill with the write time.
     */
    public long readDataPos(long pos) throws IOException {
        this.stream.seek(pos + 24);
        return this.stream.readLong();
    }

    public TileData readBlock(long pos) throws IOException {
        // Read the block header
        this.stream.seek(pos + 16);

        // Read data from header block
        final int dataSize = this.stream.readInt();
        final int blockSize = this.stream.readInt();
        // Offset 24 holds the write timestamp, which is passed on as TileData's dataPos.
        final long dataPos = this.stream.readLong();
        final long nextBlockPos = this.stream.readLong();

        // Sizes must lie in 0..maxBlockSize, which also bounds the buffer allocated below.
        if (dataSize < 0 || dataSize > TileCache2.maxBlockSize) {
            throw new IOException("Cache corruption: data size to read is too large (" + SizeUnits.format(dataSize) + ", max: " + SizeUnits.format(TileCache2.maxBlockSize) + ")");
        }
        if (blockSize < 0 || blockSize > TileCache2.maxBlockSize) {
            throw new IOException("Cache corruption: block size to read is too large (" + SizeUnits.format(blockSize) + ", max: " + SizeUnits.format(TileCache2.maxBlockSize) + ")");
        }
        if (nextBlockPos < 0) {
            throw new IOException("Cache corruption: invalid next block position found in the local storage (#" + pos + ")");
        }

        // Now skip the header of the block and prepare the stream
        this.stream.position(pos + 64);

        // Prepare the block stream
        this.blockReader.setBlock(dataSize, blockSize, nextBlockPos);

        // Do read the data from the various blocks of the chain
        final byte[] data = IOUtils.readFully(blockReader, new byte[dataSize]);

        return new TileData(data, dataPos, dataSize, blockSize);
    }

    public void writeBlock(final long pos, final byte[] data, final int x, final int y, final int z) throws IOException {
        final int dataSize = data.length;
        // Keeps 20% headroom with a minimum of 10000 bytes. Example: 50000 bytes gives 60000, and
        // 2000 bytes gives 10000.
        final int blockSize = Math.max(Math.round(dataSize * 1.2F), 10000);

        // Seek to the end of the new block and write 0 to allocate it
        this.stream.seek(pos);
        // Writing the last byte first makes the file cover the whole block before the header goes
        // in.
        this.stream.position(pos + 64 + blockSize - 1);
        this.stream.writeByte(0);

        // Write the block header
        this.stream.position(pos);
        this.stream.writeInt(1); // Type
        this.stream.writeInt(x); // x tile coordinate
        this.stream.writeInt(y); // y tile coordinate
        this.stream.writeInt(z); // Level
        this.stream.writeInt(dataSize); // Data size
        this.stream.writeInt(blockSize); // Block size

        // Write the timestamp
        this.stream.writeLong(System.currentTimeMillis());

        // Link to the next block
        this.stream.writeLong(0L);

        // Now write the map data
        this.stream.position(pos + 64);
        this.stream.write(data);
    }

    /**
     * Rewrites a tile along its existing chain and appends continuation blocks when the chain is
     * too short. When the data shrinks, leftover blocks stay linked but are not read, because
     * readers stop at the stored data size.
     */
    public void updateBlock(long pos, byte[] data, int x, int y, int z) throws IOException {
        // Read the block header
        this.stream.seek(pos + 20);

        // Read data from header block
        int blockSize = this.stream.readInt();
        if (blockSize < 0 || blockSize > TileCache2.maxBlockSize) {
            throw new IOException("Cache corruption: block size to update is too large (" + SizeUnits.format(blockSize) + ", max: " + SizeUnits.format(TileCache2.maxBlockSize) + ")");
        }

        // Seek position of the next data to update
        this.stream.position(pos + 32);

        // Read the next data position
        long nextPos = this.stream.readLong();
        if (nextPos < 0) {
            throw new IOException("Cache corruption: invalid next block position found in the local storage (#" + pos + ", " + x + "/" + y + "/" + z + ")");
        }

        long tmpDataPos = 64 + pos;
        long tmpNextDataSize = 32 + pos;
        int remainingSize = data.length;
        int sizeWritten;
        int processed = 0;
        long tmpPrev = pos;

        while (remainingSize > 0) {
            sizeWritten = Math.min(blockSize, remainingSize);

            this.stream.position(tmpDataPos);
            this.stream.writePart(data, processed, sizeWritten);

            remainingSize -= sizeWritten;
            processed += sizeWritten;

            if (remainingSize > 0) {
                // The whole data of this block have been written, lets add some additional blocks...
                if (nextPos == 0) {
                    // This block doest not have any associated next block, so we create one!
                    blockSize = Math.max(Math.round(remainingSize * 1.2F), 10000);

                    long nextBlock = this.stream.length();

                    // Seek to the end of the new block and write 0 to allocate it
                    this.stream.seek(nextBlock);
                    this.stream.position(nextBlock + 32 + blockSize - 1);
                    this.stream.writeByte(0);

                    // Write the block header
                    this.stream.position(nextBlock);
                    this.stream.writeInt(2); // Type
                    this.stream.writeInt(blockSize); // Block size
                    this.stream.writeLong(0L); // Next block
                    this.stream.writeLong(tmpPrev); // Previous block

                    // Associate the current block with this new one
                    this.stream.seek(tmpNextDataSize);
                    // tmpNextDataSize holds the address of the previous block's next-link field.
                    this.stream.writeLong(nextBlock);

                    // Move back to the new block
                    this.stream.seek(nextBlock);

                    tmpDataPos = 32 + nextBlock;
                    tmpNextDataSize = 8 + nextBlock;
                    tmpPrev = nextBlock;
                    nextPos = 0;
                } else {
                    tmpDataPos = 32 + nextPos;
                    tmpNextDataSize = 8 + nextPos;

                    // Read the block size
                    this.stream.seek(4 + nextPos);

                    blockSize = this.stream.readInt();
                    if (blockSize < 0 || blockSize > TileCache2.maxBlockSize) {
                        throw new IOException("Cache corruption: additional block size to update is too large (" + SizeUnits.format(blockSize) + ", max: " + SizeUnits.format(TileCache2.maxBlockSize) + ")");
                    }

                    long newNextPos = this.stream.readLong();
                    if (newNextPos < 0) {
                        throw new IOException("Cache corruption: invalid additional next block position found in the local storage (#" + pos + ", " + x + "/" + y + "/" + z + ")");
                    }

                    tmpPrev = nextPos;
                    nextPos = newNextPos;
                }
            }
        }

        // Write the new data size
        this.stream.seek(pos + 16);
        // Size and timestamp are written only after every data part, so a failure above leaves the
        // old size in place.
        this.stream.writeInt(data.length);

        // Write the new timestamp
        this.stream.position(pos + 24);
        this.stream.writeLong(System.currentTimeMillis());
    }
}

/*
 * Streams one payload that may span a chain of DataFile blocks, never reading past the current
 * block or past the payload's total length. setBlock must come first, with the file already
 * positioned at the first block's data. Once a block is used up, advanceBlock follows its
 * next-block pointer.
 */
package app.landmarks;

import java.io.IOException;
import java.io.InputStream;

public class BlockInputStream extends InputStream {
    private int remaining = 0;
    private int blockLeft = 0;
    private long nextBlockPos = 0;

    private final DataFile file;

    public BlockInputStream(DataFile file) {
        this.file = file;
    }

    /**
     * blockLeft is clamped to remaining, so a 10000-byte block holding a 500-byte payload yields
     * only 500 bytes.
     */
    public void setBlock(int remaining, int blockLeft, long nextBlockPos) {
        this.remaining = remaining;
        this.blockLeft = Math.min(blockLeft, this.remaining);
        this.nextBlockPos = nextBlockPos;
    }

    @Override
    public int available() {
        return this.remaining;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        this.advanceBlock();

        int bytesRead = -1;
        if (this.blockLeft > 0) {
            // A read never crosses a block: 15000 bytes over a 10000-byte first block come back as
            // 10000, then 5000 on the next call.
            bytesRead = Math.min(len, blockLeft);

            bytesRead = file.readPart(b, off, bytesRead);
            if( bytesRead > 0 ) {
                this.remaining -= bytesRead;
                blockLeft -= bytesRead;
            }
        }
        return bytesRead;
    }

    @Override
    public int read() throws IOException
    {
        this.advanceBlock();

        int value = -1;
        if (blockLeft > 0) {
            value = file.read();

            --remaining;
            --blockLeft;
        }
        return value;
    }

    private void advanceBlock() throws IOException {
        if (blockLeft <= 0 && remaining > 0) {
            if (this.nextBlockPos > 0) {
                // Move to the next data block
                long pos = 32 + nextBlockPos;

                // Read the block size
                this.file.seek(4 + nextBlockPos);
                // A chained block stores its size at offset 4 and its next pointer at offset 8,
                // with data from offset 32; the size is again clamped to the bytes still owed.
                this.blockLeft = this.file.readInt();
                this.blockLeft = Math.min(blockLeft, remaining);

                this.nextBlockPos = this.file.readLong();

                // Move back to the map data part of the current block
                this.file.position(pos);
            } else {
                throw new IOException("Cache corruption: failed to move to the next data block");
            }
        }
    }
}

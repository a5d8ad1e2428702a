package app.landmarks;

import android.os.StatFs;

/**
 * The block figures of a file system: block size, block count and the blocks in use (all blocks
 * less those available to the app).
 */
public class BlockStats {

	private final StatFs stats;

	public BlockStats(StatFs stats) {
		this.stats = stats;
	}

	public long getBlockSize() {
		return stats.getBlockSizeLong();
	}

	public long getBlockCount() {
		return stats.getBlockCountLong();
	}

	public long getUsedBlocks() {
		return stats.getBlockCountLong() - stats.getAvailableBlocksLong();
	}
}

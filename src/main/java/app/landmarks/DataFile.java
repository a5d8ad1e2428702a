package app.landmarks;

import java.io.File;
import java.io.IOException;

/**
 * The data file of the tile cache. A new file starts with a 2-byte zero header (the magic that
 * CacheEstimator checks), so no block ever starts at offset 0, which an index slot reads as "no
 * block".
 */
public class DataFile extends IndexReader {

	public DataFile(String path) throws IOException {
		super(new File(path), false);
		if (length() == 0) {
			write(new byte[2]);
		}
	}

	public void position(long pos) throws IOException {
		seek(pos);
	}
}

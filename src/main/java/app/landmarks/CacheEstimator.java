/*
 * Estimates the mean size of main blocks in a tile cache data file by walking its blocks from the
 * start. It opens the cache, then, holding the TileCache2 lock, reads a short header that must be
 * zero and then one int block type after another. Type 1 blocks are measured and skipped by
 * readMainBlock, type 2 blocks are skipped by addBlock. The scan stops at end of file, at an
 * unknown type, or after 500 main blocks.
 */
package app.landmarks;

import java.io.File;
import java.io.IOException;

public class CacheEstimator {

	private final File indexFile;

	private final File dataFile;

	/**
	 * The first argument is opened as the index path and the second as the data path; only the
	 * second is scanned.
	 */
	public CacheEstimator(File map1, File indeFile) {
		Log.created(this);
		indexFile = map1;
		dataFile = indeFile;
	}

	public int estimateMeanBlockSize() throws IOException {
		Log.traceMethod(this, "doEstimate_BT");

		long start = System.currentTimeMillis();

		//lecture principale
		int mainCount = 0;
		String msg = null;
		long effectiveSize = 0;
		
		//on ouvre le cache
		TileCache2 col = TileCache2.open(indexFile.getAbsolutePath(),
		dataFile.getAbsolutePath());
		try {
		synchronized (TileCache2.getLock()) {
			IndexReader view = new IndexReader(dataFile, true);
			try {
			
			//nombre magique
			int ftype = view.readShort();
			if (ftype != 0) {
				throw new CacheException("bad cache data format: magic number mismatch" + " (found 0x" + Integer.toHexString(ftype)
				+ " instead of 0x" + String.format("%04x", 0) + ")");
			}

			//position de fin de fichier
			long filelen = view.length();
			
			//boucle, limitée à 500 blocs principaux
			while (mainCount < 500)
			{
				long id = view.getPosition();
				// An unknown block type sets msg, so the scan ends here on the next pass without
				// reading further.
				if (id >= filelen || msg != null) {
					break;
				}
				
				//marche à suivre par block
				int type = view.readInt();
				switch (type) {
				case 0x0001:
					effectiveSize += readMainBlock(view, id);
					mainCount++;
					break;
				case 0x0002:
					addBlock(view, id);
					break;
				default:
					msg = "bad cache data format: found block type 0x" + Integer.toHexString(type) + " at position #" + id;
				}
			}
			
			} finally {
				view.close();
			}
		}
		} finally {
		//on libere le cache aussi vite que possible
		col.release();
		}
		
		//résultat
		long time = System.currentTimeMillis() - start;
		int ret = -1;
		if (mainCount > 0) {
			// Rounded mean of the measured lengths, for example 100, 200 and 201 over 3 blocks
			// gives 167; it stays -1 when no main block was read.
			ret = (int) Math.round(effectiveSize * 1.0 / mainCount);
		}

		Log.info(this, mainCount + " blocs processed in " + time + "ms, " + "mean size: " + ret + "B");

		//on lance une erreur si nécessaire
		if (msg != null) {
			// A bad block after 10 or more main blocks only logs a warning, and the mean is still
			// returned.
			if (mainCount < 10) {
				throw new CacheException(msg);
			}
			else {
				Log.warning(this, "doEstimate_BT", msg);
			}
		}
		return ret;
	}

	private void addBlock(IndexReader f, long id) throws IOException {
		Log.debug(this,"ADD at " + id);
		int size = f.readInt();
		// The next block starts 32 bytes plus the stored size past this block's start, so id 1000
		// with size 500 seeks to 1532.
		f.seek(id + 32 + size);
	}

	private long readMainBlock(IndexReader f, long id) throws IOException {
		Log.debug(this,"MAIN at " + id);

		//lecture des données
		f.seek(id + 16);
		int length = f.readInt();

		// The int read right after the length, at offset 20, sets the skip: the next block starts
		// 64 bytes plus that value past id.
		f.seek(id + 64 + f.readInt());
		return length;
	}
}

package app.landmarks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;

/**
 * Serializes all access to one TileCache2 behind a private lock. Once storage is null, because
 * opening failed or after dispose, every call returns its empty value.
 */
public class OnlineMapCacher implements Disposable {

	//ressources
	private final Object lock = new Object();

	//storage
	private TileCache2 storage = null;
	/**
	 * Starts true so only the first write failure reaches the error log. Later failures go to the
	 * logger only.
	 */
	private boolean writeErrorPending = true;

	//CONSTRUCTOR
	public OnlineMapCacher(MapConfig config) {

		//init storage
		try {
			// Any failure to open, even an Error, is logged. The cacher stays usable without
			// storage.
			storage = TileCache2.open(config.getIndexPath(), config.getDataPath());
		} catch (Throwable t) {
			Log.warning(this, "atkOnlineMapCacher", "Failed to get storage instance: " + Log.describe(t) + ", data won't be stored!");
		}
	}

	//DISPOSABLE INTERFACE
	@Override
	public void dispose() {
		Log.destroyed(this);

		//On bloque le cache principal
		synchronized (lock) {
			// Released under the lock so no read or write can run on the cache while it is being
			// released.
			if (storage != null) {
				storage.release();
			}
			storage = null;
		}
	}

	//ACCESSORS
	public boolean isStorageAvailable() {
		// Read outside the lock, so dispose may null storage right after this returns.
		return storage != null;
	}

	/**
	 * Returns 0 when there is no storage or when the lookup throws.
	 */
	public long getTileTime(int x, int y, int zoom) {

		//On tente de récupérer la date de la tuile correspondante
		synchronized (lock) {
			if (storage == null) {
				return 0;
			}

			try {
				return storage.getTileTime(x, y, zoom);
			} catch (Throwable t) {
				Log.warn(this, "getTileTime", Log.describe(t));
				return 0;
			}
		}
	}

	public CachedTile loadTile(int x, int y, int zoom) {

		//On tente de récupérer la tuile correspondant
		synchronized (lock) {
			if (storage == null) {
				return null;
			}

			//On tente de récupérer la tuile correspondant
			try {

				// A null from the cache means there is no entry, and it is returned as null. This
				// differs from an empty tile.
				TileData data = storage.readTile(x, y, zoom);
				if (data == null) {
					return null;
				}
				else if (data.dataSize == 0) {
					// An empty tile is still an entry, with its date and a null bitmap. Decoding
					// is skipped.
					return new CachedTile(null, data.date, data.dataSize); //tuile ne contenant pas de données : on fait attention à ne pas décoder les data, li'mage est empty...
				}
				else {
					//decode data
					Bitmap bmp = BitmapFactory.decodeByteArray(data.bytes, 0, data.bytes.length, BitmapOptions.DEFAULT);

					//check is ok
					if (bmp == null) {
						// A decode failure is only reported. The tile is still returned, with a
						// null bitmap.
						Log.warn(this, "loadTile", "corrupted tile info: " + x + "/" + y + "/" + zoom + ", date=" + data.date + ", dataSize="
								+ data.dataSize + ", blocSize=" + data.blockSize);
					}
					return new CachedTile(bmp, data.date, data.dataSize);
				}
			} catch (Throwable t) {
				//failed!
				Log.warn(this, "loadTile", Log.describe(t));
				return null;
			}
		}
	}

	/**
	 * Returns false both when storage is absent and when the write throws.
	 */
	public boolean writeTile(int x, int y, int zoom, byte[] data) {

		//On écrit dans le cache
		synchronized (lock) {
			if (storage == null) {
				return false;
			}

			boolean ok = false;
			try {
				ok = storage.writeTile(x, y, zoom, data);
			} catch (Throwable t) {
				//failed!
				Log.warn(this, "doWriteTile", Log.describe(t));

				if (writeErrorPending) {
					Log.error(this, "doWriteTile", "Failed to write data: " + Log.describe(t));
					writeErrorPending = false;
				}
			}

			return ok;
		}
	}

	//STATIC METHODS
	public static boolean indexExists(MapConfig cacheInfo) {
		//index
		final File index = new File(cacheInfo.getIndexPath());
		return index.exists();
	}

	/**
	 * Returns -1 when the index file is absent. Otherwise it sums the lengths of the index, all
	 * data parts and the preview.
	 */
	public static long getCacheSize(MapConfig cacheInfo) {

		//cache index
		final File index = new File(cacheInfo.getIndexPath());
		long ret = -1;
		if (index.exists()) {
			ret = index.length();

			//cache datas
			final File data = new File(cacheInfo.getDataPath());
			// Counts numbered continuation files too, via listSplitParts.
			if (data.exists()) {

				//on fait une liste en prenant en compte les files eventuelles
				for (final File f : (ArrayList<File>) listSplitParts(data)) {
					ret += f.length();
				}
			}

			//cache preview
			final File preview = new File(cacheInfo.getPreviewPath());
			if (preview.exists()) {
				ret += preview.length();
			}
		}

		return ret;
	}

	/**
	 * Index, data parts and preview are each deleted only if present. A failed deletion throws and
	 * stops the remaining steps.
	 */
	public static void deleteCache(MapConfig config) throws FileOperationException {

		//Warning in the log
		Log.info(OnlineMapCacher.class, "deleting cache of map '" + config.getName() + "'...");

		//cache index
		final File index = new File(config.getIndexPath());
		if (index.exists()) {
			Log.info(OnlineMapCacher.class, " - deleting index file...");
			FileDeleter.delete(index);
		}

		//cache datas
		final File data = new File(config.getDataPath());
		if (data.exists()) {
			Log.info(OnlineMapCacher.class, " - deleting data file(s)...");
			deleteFiles(data);
		}

		//cache preview
		final File preview = new File(config.getPreviewPath());
		if (preview.exists()) {
			Log.info(OnlineMapCacher.class, " - deleting preview file...");
			FileDeleter.delete(preview);
		}
	}

	private static void deleteFiles(File file) throws FileOperationException {

		//on fait une liste en prenant en compte les files eventuelles
		for (final File f : (ArrayList<File>) listSplitParts(file)) {
			FileDeleter.delete(f);
		}
	}

	/**
	 * Lists the index first, then the data parts. The list is empty when the index is missing,
	 * even if data files exist.
	 */
	public static ArrayList listCacheFiles(MapConfig cacheInfo) {

		//cache index
		ArrayList<File> list;
		final File index = new File(cacheInfo.getIndexPath());
		if (index.exists()) {

			//cache datas
			list = listSplitParts(new File(cacheInfo.getDataPath()));

			//All datas
			list.add(0, index);
		}
		else {
			list = new ArrayList<File>();
		}
		return list;
	}

	/**
	 * Lists rootFile, then rootFile+"1", +"2" and so on, stopping at the first missing number.
	 * Example: data, data1 and data2 with no data3 gives three files. Returns an empty list if
	 * rootFile is missing.
	 */
	public static ArrayList listSplitParts(File rootFile) {

		//data list
		final ArrayList<File> list = new ArrayList<File>();

		//we check the file existance
		if (!rootFile.exists()) {
			return list;
		}

		//here we are mending back continuity in the stream
		list.add(rootFile);
		int sub = 1;
		File subPart = new File(rootFile.getAbsolutePath() + Integer.toString(sub));
		while (subPart.exists()) {

			//register
			list.add(subPart);

			//next
			sub += 1;
			subPart = new File(rootFile.getAbsolutePath() + Integer.toString(sub));
		}

		return list;
	}
}

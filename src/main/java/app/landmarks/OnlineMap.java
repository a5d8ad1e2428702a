package app.landmarks;

import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;

/**
 * An online map: one tile source of a map file, whose tiles are downloaded from the source's
 * servers into the map file's tile cache (OnlineMapCacher). initialize opens the cache, dispose
 * closes it. Downloads run one at a time on a thread of the map's own.
 */
public class OnlineMap implements Disposable {

	private final TileLayer source;
	private final HashSet<String> pending = new HashSet<>();
	private final ExecutorService loader = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable task) {
			final Thread thread = new Thread(task, "OnlineMapLoader");
			thread.setDaemon(true);
			return thread;
		}
	});
	private volatile OnlineMapCacher cache;
	/** The cache's zoom digits run 0-24: a source's tiles lie at z + 25 * its place in the file, apart from the other sources'. */
	private final int zoomKey;

	public OnlineMap(TileLayer source) {
		this.source = source;
		this.zoomKey = 25 * source.getConfig().getSources().indexOf(source);
	}

	public TileLayer getSource() {
		return source;
	}

	/** Opens the tile cache of the map file. */
	public void initialize() {
		if (cache == null) {
			cache = new OnlineMapCacher(source.getConfig());
		}
	}

	@Override
	public void dispose() {
		loader.shutdownNow();
		if (cache != null) {
			cache.dispose();
		}
		cache = null;
	}

	/** The source's level of zoom z, or null when it has none. */
	public TileLayerBuilder getLevel(int z) {
		for (int i = 0; i < source.getLevelCount(); i++) {
			if (source.getLevel(i).getZoom() == z) return source.getLevel(i);
		}
		return null;
	}

	/** Whether the tile lies in the level's clip rectangle (bounds included). */
	public static boolean contains(TileLayerBuilder level, int x, int y) {
		final Rect2 clip = level.getClipRect();
		return x >= clip.left && x <= clip.right && y >= clip.top && y <= clip.bottom;
	}

	/** The tile as the cache holds it: null when it has none (or is not open). */
	public CachedTile getCachedTile(int x, int y, int z) {
		final OnlineMapCacher c = cache;
		return c != null ? c.loadTile(x, y, z + zoomKey) : null;
	}

	/** When the cache stored the tile (ms), 0 when it has none (or is not open). */
	public long getTileTime(int x, int y, int z) {
		final OnlineMapCacher c = cache;
		return c != null ? c.getTileTime(x, y, z + zoomKey) : 0;
	}

	/**
	 * Whether a cached tile may be shown without asking the server: it was written after
	 * updateSince (the start of a forced update, else 0) and is younger than the level's update
	 * delay (of any age when the level gives none).
	 */
	public boolean isCurrent(CachedTile tile, TileLayerBuilder level, long updateSince) {
		if (tile == null || tile.date <= updateSince) return false;
		final long delay = parseDelay(level.getUpdateDelay());
		return delay < 0 || System.currentTimeMillis() - tile.date < delay;
	}

	/** "30" or "30s" seconds, "30m", "12h", "7d"; -1 for none or a value that does not read. */
	static long parseDelay(String text) {
		final String value = StringUtils.trimToNull(text);
		if (value == null) return -1;
		final int unit = "smhd".indexOf(Character.toLowerCase(value.charAt(value.length() - 1)));
		final long[] millis = {1000L, 60000L, 3600000L, 86400000L};
		try {
			return Long.parseLong(unit < 0 ? value : value.substring(0, value.length() - 1).trim()) * millis[Math.max(unit, 0)];
		} catch (NumberFormatException e) {
			Log.warn(OnlineMap.class, "parseDelay", "bad update delay '" + text + "'");
			return -1;
		}
	}

	/** Queues the download of the tile unless it is queued already; onLoaded runs once it is cached. */
	public void fetchTile(final TileLayerBuilder level, final int x, final int y, final int z, final Runnable onLoaded) {
		final String key = x + "/" + y + "/" + z;
		synchronized (pending) {
			if (!pending.add(key)) return;
		}
		try {
			loader.execute(new Runnable() {
				@Override
				public void run() {
					try {
						if (download(level, x, y, z) && onLoaded != null) onLoaded.run();
					} finally {
						synchronized (pending) {
							pending.remove(key);
						}
					}
				}
			});
		} catch (RejectedExecutionException disposed) {
			synchronized (pending) {
				pending.remove(key);
			}
		}
	}

	/** Downloads the tile into the cache; false when nothing was stored. */
	private boolean download(TileLayerBuilder level, int x, int y, int z) {
		final OnlineMapCacher c = cache;
		if (c == null) return false;
		try {
			return c.writeTile(x, y, z + zoomKey, request(level, x, y, z));
		} catch (Throwable t) {
			Log.warn(this, "download", source.getId() + " " + x + "/" + y + "/" + z + ": " + Log.describe(t));
			return false;
		}
	}

	/**
	 * Asks a server for the tile: the URL of one of the level's patterns (picked at random), with
	 * the level's headers and user agent (else a browser's), through its proxy. An error answer
	 * whose code ignore-errors names (or "*") gives an empty tile, and so does a blank answer
	 * (nothing that decodes as an image) with has-blank-tiles; any other failure throws.
	 */
	private byte[] request(TileLayerBuilder level, int x, int y, int z) throws IOException {
		final ArrayList<String> patterns = level.getUrlPatterns();
		final String url = patterns.isEmpty() ? null
				: level.getTemplate().render(patterns.get(RandomUtils.randomInt(0, patterns.size() - 1)), x, y, z);
		if (url == null) throw new IOException("no URL for the tile");
		final Proxy proxy = level.getProxy();
		final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(proxy != null ? proxy : Proxy.NO_PROXY);
		try {
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			for (String line : level.getHeaders()) {
				final int colon = line.indexOf(':');
				if (colon > 0) connection.setRequestProperty(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
			}
			connection.setRequestProperty("User-Agent", level.getUserAgent() != null ? level.getUserAgent() : UserAgents.buildUserAgent());
			final int code = connection.getResponseCode();
			if (code / 100 != 2) {
				if (ignores(level.getIgnoreErrors(), code)) return new byte[0];
				throw new IOException("HTTP " + code + " from " + url);
			}
			final ByteArrayOutputStream data = new ByteArrayOutputStream();
			FileUtils.copy(connection.getInputStream(), data, true);
			final BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data.toByteArray(), 0, data.size(), bounds);
			if (bounds.outWidth <= 0) {
				if (level.hasBlankTiles()) return new byte[0];
				throw new IOException("blank answer from " + url);
			}
			return data.toByteArray();
		} finally {
			connection.disconnect();
		}
	}

	/** Whether ignore-errors ("*" or codes separated by commas) names the HTTP code. */
	private static boolean ignores(String codes, int code) {
		if (codes == null) return false;
		for (String part : StringUtils.split(codes, ',')) {
			final String value = StringUtils.trim(part);
			if ("*".equals(value) || String.valueOf(code).equals(value)) return true;
		}
		return false;
	}
}

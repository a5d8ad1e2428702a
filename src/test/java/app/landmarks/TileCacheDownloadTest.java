/*
 * Exercises the on-disk tile cache, its housekeeping, maps loaded from assets, and online tiles
 * downloaded from a MockWebServer on 127.0.0.1. The cache tests write byte patterns into files
 * under a temporary folder for each test and read them back. The download tests write a small map
 * file naming the server, then build an OnlineMap, a MapController laid out to 256 by 256, and an
 * OnlineMapLayer. They enqueue responses, refresh the layers and poll the map's cache until a
 * newer tile appears before checking the drawn pixel. Server requests are awaited with timeouts,
 * so a missing request fails the test rather than hanging it.
 */
package app.landmarks;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The per-map tile cache on disk (index versions, block chains, shared instances), its
 * housekeeping, and online tiles downloaded for a layer on the map view from a MockWebServer tile
 * server on 127.0.0.1 named in a test AQX.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TileCacheDownloadTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private String path(String name) {
		return new File(dir.getRoot(), name).getAbsolutePath();
	}

	/**
	 * Pattern set by size and seed, so reading a wrong tile or a cut chain fails the array
	 * compare; size 3 with seed 1 gives 1, 32, 63.
	 */
	private static byte[] bytes(int size, int seed) {
		final byte[] data = new byte[size];
		for (int i = 0; i < size; i++) data[i] = (byte) (i * 31 + seed);
		return data;
	}

	@Test
	public void cacheStoresTilesGrowsChainsAndSharesInstances() throws Exception {
		final TileCache2 cache = TileCache2.open(path("m.idx"), path("m.dat"));
		// Tiles as x, y, zoom, including negative coordinates and zoom 30; tile i gets 100 + i
		// bytes with seed i.
		final int[][] tiles = {{0, 0, 0}, {12345, 678, 17}, {-3, 5, 4}, {1, 1, 30}};
		for (int i = 0; i < tiles.length; i++) assertTrue(cache.writeTile(tiles[i][0], tiles[i][1], tiles[i][2], bytes(100 + i, i)));
		for (int i = 0; i < tiles.length; i++) assertArrayEquals(bytes(100 + i, i), cache.readTile(tiles[i][0], tiles[i][1], tiles[i][2]).bytes);
		// Swapping the signs of a stored tile's coordinates finds nothing, and a tile never
		// written has time 0.
		assertNull(cache.readTile(3, -5, 4));
		assertEquals(0, cache.getTileTime(2, 2, 2));
		assertTrue(cache.getTileTime(0, 0, 0) > 0);

		// 100 bytes got a 10000-byte block: 25000 bytes follow a chain of continuation blocks.
		cache.writeTile(12345, 678, 17, bytes(25000, 7));
		assertArrayEquals(bytes(25000, 7), cache.readTile(12345, 678, 17).bytes);

		// Two opens share one instance until both release; then a reopen reads version 1 again.
		final TileCache2 second = TileCache2.open(path("m.idx"), path("m.dat"));
		// Opening the same paths returns the shared instance, and each open needs its own release:
		// after two opens and one release a third open still returns it, so second is released
		// twice.
		assertSame(cache, second);
		cache.release();
		assertSame(second, TileCache2.open(path("m.idx"), path("m.dat")));
		second.release();
		second.release();
		final TileCache2 reopened = TileCache2.open(path("m.idx"), path("m.dat"));
		assertNotSame(cache, reopened);
		assertEquals(1, reopened.getVersion());
		assertArrayEquals(bytes(25000, 7), reopened.readTile(12345, 678, 17).bytes);
		// bytes(102, 2) is tile 2, (-3, 5, 4), as first written, kept across the reopen.
		assertArrayEquals(bytes(102, 2), reopened.readTile(-3, 5, 4).bytes);
		reopened.release();
		assertEquals(1, TileCache2.readVersion(path("m.idx")));

		// Version 0: a root node of 23 references after the version byte; zoom 21 is refused.
		Files.write(new File(path("old.idx")).toPath(), new byte[1 + 23 * 4]);
		final TileCache2 legacy = TileCache2.open(path("old.idx"), path("old.dat"));
		assertEquals(0, legacy.getVersion());
		// The old format accepts negative x and y at zoom 20.
		assertTrue(legacy.writeTile(-7, -2, 20, bytes(50, 1)));
		assertArrayEquals(bytes(50, 1), legacy.readTile(-7, -2, 20).bytes);
		assertThrows(IOException.class, () -> legacy.writeTile(1, 1, 21, bytes(50, 1)));
		legacy.release();

		// An index starting with 7 is refused at open with IOException.
		Files.write(new File(path("new.idx")).toPath(), new byte[] {7, 0, 0, 0});
		assertThrows(IOException.class, () -> TileCache2.open(path("new.idx"), path("new.dat")));
	}

	@Test
	public void housekeepingMeasuresListsDeletesAndEstimates() throws Exception {
		// MapConfig gives the index, data and preview paths for the map file; data parts 1 and 2
		// follow the data path.
		final MapConfig config = new MapConfig(new File(dir.getRoot(), "H.AQX"));
		final String[] parts = {config.getIndexPath(), config.getDataPath(), config.getDataPath() + "1",
				config.getDataPath() + "2", config.getPreviewPath()};
		// Sizes 10, 20, 30, 40 and 50 sum to 150 with the preview counted, yet the listing holds
		// only the first four paths.
		for (int i = 0; i < parts.length; i++) Files.write(new File(parts[i]).toPath(), new byte[10 * (i + 1)]);
		assertEquals(150, OnlineMapCacher.getCacheSize(config));
		assertEquals(Arrays.asList(parts).subList(0, 4), OnlineMapCacher.listCacheFiles(config).stream().map(f -> ((File) f).getPath()).toList());
		OnlineMapCacher.deleteCache(config);
		for (String part : parts) assertFalse(part, new File(part).exists());
		// Once the files are gone the size is -1, not 0.
		assertEquals(-1, OnlineMapCacher.getCacheSize(config));
		assertTrue(OnlineMapCacher.listCacheFiles(config).isEmpty());

		// Mean data size of the first blocks: (100 + 200 + 301) / 3; a grown tile's chain is skipped.
		final TileCache2 cache = TileCache2.open(path("e.idx"), path("e.dat"));
		cache.writeTile(0, 0, 1, bytes(100, 0));
		cache.writeTile(1, 0, 1, bytes(200, 0));
		cache.writeTile(0, 1, 1, bytes(301, 0));
		// Writing 12000 bytes grows a chain from that tile's first block, and writing 100 again
		// leaves the chain; the estimator skips it, so 601 / 3 = 200 by integer division.
		cache.writeTile(0, 0, 1, bytes(12000, 0));
		cache.writeTile(0, 0, 1, bytes(100, 0));
		cache.release();
		assertEquals(200, new CacheEstimator(new File(path("e.idx")), new File(path("e.dat"))).estimateMeanBlockSize());

		// A data file with these six bytes and no index makes the estimator throw CacheException.
		Files.write(new File(path("bad.dat")).toPath(), new byte[] {0x12, 0x34, 0, 0, 0, 1});
		assertThrows(CacheException.class, () -> new CacheEstimator(new File(path("bad.idx")), new File(path("bad.dat"))).estimateMeanBlockSize());
		// A missing index file reads as version -1.
		assertEquals(-1, TileCache2.readVersion(path("nothing.idx")));
	}

	@Test
	public void builtinMapLoadsFromAssetsWithItsServerFromAParam() {
		AppResources.setAppContext(RuntimeEnvironment.getApplication());
		final File file = new File(dir.getRoot(), "OSM.AQX");
		// The built-in id loads the map from assets, and the file cache then holds it under the
		// file's path.
		final MapConfig config = new MapFileLoader().load(file, OnlineMapTypes.getBuiltinId("osm.aqx"));
		assertSame(config, MapFileCache.getMap(file.getAbsolutePath()));
		// The osm-server param sets the base of the built-in layer's URLs; rendering with x 1, y 2
		// at zoom 3 gives /3/1/2.png.
		ParamTemplate.setParam("osm-server", "http://127.0.0.1:9", true);
		final TileLayerBuilder level = new MapFileLoader().createMap(config.getLayer("OSM")).getLevel(3);
		assertEquals("http://127.0.0.1:9/3/1/2.png", level.getTemplate().render(level.getUrlPatterns().get(0), 1, 2, 3));
		// An unknown built-in name loads nothing.
		assertNull(new MapFileLoader().load(new File(dir.getRoot(), "OTHER.AQX"), OnlineMapTypes.getBuiltinId("OTHER.AQX")));
	}

	/**
	 * A solid 16 by 16 PNG body, so the drawn pixel's colour shows which response was drawn.
	 */
	private static MockResponse png(int color) throws IOException {
		final Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return new MockResponse().setBody(new Buffer().write(out.toByteArray()));
	}

	/** Draws the view and gives the colour at the middle of tile (0, 0): the view's centre is 0, 0. */
	private static int drawnColor(MapController view) {
		final Bitmap screen = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		return screen.getPixel(250, 250);
	}

	private static CachedTile awaitNewer(OnlineMap map, int z, long time) throws InterruptedException {
		// Polls up to 500 times with 10 ms pauses, about 5 s; time 0 accepts any cached tile.
		for (int i = 0; i < 500; i++) {
			final CachedTile tile = map.getCachedTile(0, 0, z);
			if (tile != null && tile.date > time) return tile;
			Thread.sleep(10);
		}
		throw new AssertionError("tile not cached");
	}

	@Test
	public void layerDownloadsCachesAndHonoursDelayOfflineForcedAndErrors() throws Exception {
		final MockWebServer server = new MockWebServer();
		// Port 0 lets the system choose a free port, read back by getPort.
		server.start(InetAddress.getByName("127.0.0.1"), 0);
		final String url = "http://127.0.0.1:" + server.getPort() + "/{z}/{x}/{y}.png";
		final File file = new File(dir.getRoot(), "T.AQX");
		// Level 0 has a header, an agent and a one-hour update delay; level 1 has none of these
		// and takes 403 and 404 as empty tiles.
		Files.write(file.toPath(), ("<aqx version=\"12\"><name>Test tiles</name><source id=\"t\">"
				+ "<level z=\"0\"><server>" + url + "</server><header>X-Key: abc</header>"
				+ "<user-agent>LandmarksTest</user-agent><update-delay>1h</update-delay></level>"
				+ "<level z=\"1\"><server>" + url + "</server><ignore-errors>403, 404</ignore-errors></level>"
				+ "</source></aqx>").getBytes(StandardCharsets.UTF_8));

		final MapFileLoader loader = new MapFileLoader();
		final OnlineMap map = loader.createMap(loader.load(file, 0).getLayer("t"));
		final MapController view = new MapController(RuntimeEnvironment.getApplication());
		view.layout(0, 0, 256, 256);
		view.setZoom(0, true);
		final OnlineMapLayer layer = new OnlineMapLayer(view, map, false);
		map.initialize();
		view.showLayer(layer, 0, null);

		// The server gets the tile path with the level's header and agent; the tile is cached and drawn.
		server.enqueue(png(Color.RED));
		view.refreshLayers();
		// takeRequest with a timeout gives null instead of hanging if nothing arrives.
		final RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
		assertEquals("/0/0/0.png", request.getPath());
		assertEquals("abc", request.getHeader("X-Key"));
		assertEquals("LandmarksTest", request.getHeader("User-Agent"));
		// The first tile's date is the baseline the forced update's tile must pass.
		final long first = awaitNewer(map, 0, 0).date;
		assertTrue(new File(loader.load(file, 0).getIndexPath()).exists());
		assertEquals(Color.RED, drawnColor(view));

		// Within the update delay, and in offline mode (even forced), nothing is sent: the cache is drawn.
		assertEquals(Color.RED, drawnColor(view));
		// Network auto-update puts the layer offline, as isOffline shows, and that holds back even
		// the forced update: 300 ms pass with no request.
		layer.setNetworkAutoUpdate(true);
		layer.setAutoUpdate(true);
		assertEquals(Color.RED, drawnColor(view));
		assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
		assertTrue(layer.isOffline());

		// A forced update fetches again, once.
		layer.setNetworkAutoUpdate(false);
		server.enqueue(png(Color.BLUE));
		view.refreshLayers();
		assertEquals("/0/0/0.png", server.takeRequest(5, TimeUnit.SECONDS).getPath());
		awaitNewer(map, 0, first);
		assertEquals(Color.BLUE, drawnColor(view));
		assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));

		// A 404 under ignore-errors is an empty tile; a level without agent sends a browser's.
		view.setZoom(1, true);
		server.enqueue(new MockResponse().setResponseCode(404));
		view.refreshLayers();
		// Level 1 names no agent, so the request carries a browser-style one.
		assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getHeader("User-Agent").startsWith("Mozilla/5.0 ("));
		final CachedTile empty = awaitNewer(map, 1, 0);
		// The ignored 404 is cached as a tile with no bitmap and no data.
		assertNull(empty.bitmap);
		assertEquals(0, empty.dataSize);

		// With the server stopped, a forced update fails and the cached tile stays drawn.
		server.shutdown();
		view.setZoom(0, true);
		layer.setAutoUpdate(true);
		view.refreshLayers();
		// A fixed wait, since no request can be awaited from a stopped server.
		Thread.sleep(300);
		assertEquals(Color.BLUE, drawnColor(view));
		map.dispose();
	}

	@Test
	public void eachSourceOfAMapFileKeepsItsOwnTiles() throws Exception {
		final MockWebServer server = new MockWebServer();
		server.start(InetAddress.getByName("127.0.0.1"), 0);
		// Both sources use the same level and server, so only their separate caches keep their
		// tiles apart.
		final String level = "<level z=\"0\"><server>http://127.0.0.1:" + server.getPort() + "/{z}/{x}/{y}.png</server><ignore-errors>404</ignore-errors></level>";
		final File file = new File(dir.getRoot(), "Two.AQX");
		Files.write(file.toPath(), ("<aqx version=\"12\"><name>Two</name><source id=\"a\">" + level + "</source><source id=\"b\">" + level
				+ "</source></aqx>").getBytes(StandardCharsets.UTF_8));
		final MapFileLoader loader = new MapFileLoader();
		final MapConfig config = loader.load(file, 0);
		final OnlineMap a = loader.createMap(config.getLayer("a"));
		final OnlineMap b = loader.createMap(config.getLayer("b"));
		final MapController view = new MapController(RuntimeEnvironment.getApplication());
		view.layout(0, 0, 256, 256);
		view.setZoom(0, true);
		a.initialize();
		b.initialize();

		// Source a downloads its tile; then source b's 404 is its own empty tile: a's tile stays drawn under it.
		view.showLayer(new OnlineMapLayer(view, a, false), 0, null);
		server.enqueue(png(Color.RED));
		view.refreshLayers();
		awaitNewer(a, 0, 0);
		view.showLayer(new OnlineMapLayer(view, b, false), 0, null);
		server.enqueue(new MockResponse().setResponseCode(404));
		view.refreshLayers();
		assertNull(awaitNewer(b, 0, 0).bitmap);
		assertEquals(Color.RED, drawnColor(view));
		a.dispose();
		b.dispose();
		server.shutdown();
	}
}

/*
 * Robolectric tests that write map source files into a temporary folder, read them with
 * MapFileFactory.createMapReader, and check the parsed names, zoom levels, clip rectangles and
 * layers. URLs are checked by rendering a level's first URL pattern through its template chain for
 * a given tile. Each test builds its own reader, so the tests share nothing but the folder rule.
 */
package app.landmarks;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Map source files read through MapFileFactory.createMapReader as the app reads them: zoom levels,
 * clip rectangles, header-only reads, versions, composites, Mobac XML, and the tile URLs their
 * template chains render.
 */
@RunWith(RobolectricTestRunner.class)
public class MapSourceTest {

	/**
	 * A fresh folder for each test, deleted after it.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * One file with a parameter, a composite declared before its member, a source with a malformed
	 * zoom list, and a source whose URL uses an expression variable.
	 */
	private static final String AQX = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<aqx version=\"12\">\n"
			+ "  <name>Test maps</name>\n"
			+ "  <description>Local &amp; test</description>\n"
			+ "  <param name=\"m1server\">http://127.0.0.1:8/</param>\n"
			+ "  <composite-source id=\"both\"><name>Both</name><layer id=\"b\"/></composite-source>\n"
			+ "  <source id=\"a\">\n"
			+ "    <level z=\"0-3,x,5\"><server>{$param:m1server}{z}/{x}/{-y}.png</server></level>\n"
			+ "  </source>\n"
			+ "  <source id=\"b\">\n"
			+ "    <level z=\"3\">\n"
			+ "      <expression set=\"k\" type=\"int\">x + y*10 + z*100</expression>\n"
			+ "      <server>http://127.0.0.1:8/t?k={$k}</server>\n"
			+ "    </level>\n"
			+ "  </source>\n"
			+ "</aqx>\n";

	private File write(String name, String text) throws Exception {
		final File file = new File(dir.getRoot(), name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private static String render(TileLayerBuilder level, int x, int y) {
		// Uses the first URL pattern and the level's own zoom, so only x and y are passed in.
		return level.getTemplate().render(level.getUrlPatterns().get(0), x, y, level.getZoom());
	}

	@Test
	public void aqxLevelsClipAndUrls() throws Exception {
		// loadSimple reads the layers as well, unlike the header-only read below; the &amp; entity
		// comes back as a plain ampersand.
		final MapConfig config = MapFileFactory.createMapReader(write("t.aqx", AQX), new TokenProviderWrapper()).loadSimple();
		assertEquals("Test maps", config.getName());
		assertEquals("Local & test", config.getDescription());

		// "0-3,x,5": the bad part is skipped, the rest gives zooms 0, 1, 2, 3 and 5.
		final TileLayer a = (TileLayer) config.getLayer("a");
		assertEquals(5, a.getLevelCount());
		assertEquals(5, a.getLevel(4).getZoom());
		final TileLayerBuilder z3 = a.getLevel(3);
		final Rect2 clip = z3.getClipRect();
		// At zoom 3 the grid is 8 by 8 tiles, so the clip runs from 0 to 7 on both axes.
		assertArrayEquals(new int[] {0, 0, 7, 7}, new int[] {clip.left, clip.top, clip.right, clip.bottom});

		// {$param:...} at position 0 is filled; {-y} inverts y at z=3: 2 gives 5.
		assertEquals("http://127.0.0.1:8/3/1/5.png", render(z3, 1, 2));

		// A variable of <expression> computed from the tile's x, y and z.
		final TileLayer b = (TileLayer) config.getLayer("b");
		// k = 1 + 2 * 10 + 3 * 100 = 321; the level's index is 0 but its zoom is 3.
		assertEquals("http://127.0.0.1:8/t?k=321", render(b.getLevel(0), 1, 2));

		// The composite, declared before source b, holds b.
		final CompositeLayer both = (CompositeLayer) config.getLayer("both");
		assertEquals(1, both.getLayers().size());
		// assertSame shows that the composite holds the layer object itself, even though b is
		// declared after the composite.
		assertSame(b, both.getLayers().get(0));
	}

	@Test
	public void headerOnlyReadAndVersion() throws Exception {
		final File file = write("h.aqx", AQX);
		// loadWithComposites reads only the header: the name is there but no source layer is, and
		// the config reports that it is not loaded.
		final MapConfig header = MapFileFactory.createMapReader(file, new TokenProviderWrapper()).loadWithComposites();
		assertEquals("Test maps", header.getName());
		assertNull(header.getLayer("a"));
		assertFalse(header.isLoaded());

		final File newer = write("n.aqx", "<aqx version=\"13\"><name>New</name></aqx>");
		// A version 13 file is rejected with VersionException, while version 12 files are read.
		assertThrows(VersionException.class,
				() -> MapFileFactory.createMapReader(newer, new TokenProviderWrapper()).loadSimple());
	}

	@Test
	public void mobacXmlGivesOneLayer() throws Exception {
		final File file = write("m.xml", "<customMapSource><name>Mobac test</name><minZoom>2</minZoom>"
				+ "<maxZoom>4</maxZoom><url>http://127.0.0.1:8/{$z}/{$x}/{$y}.png</url></customMapSource>");
		final MapConfig config = MapFileFactory.createMapReader(file, new TokenProviderWrapper()).loadSimple();
		// The layer is keyed by the name given in the file.
		final TileLayer layer = (TileLayer) config.getLayer("Mobac test");
		// minZoom 2 to maxZoom 4 gives three levels; index 1 is zoom 3, so tile 1,2 renders as
		// 3/1/2.
		assertEquals(3, layer.getLevelCount());
		assertEquals("http://127.0.0.1:8/3/1/2.png", render(layer.getLevel(1), 1, 2));
	}

	@Test
	public void quadKeyAndBboxTemplates() throws Exception {
		// Quadkey for x 3, y 5 at zoom 3: x is 011 and y is 101 in binary, and each digit is the x
		// bit plus twice the y bit, giving 2, 1, 3 from the top bit down.
		assertEquals("h/3/213", new QuadKeyTemplate(new XyzTemplate()).render("h/{$z}/{$q}", 3, 5, 3));

		// The %s is filled with the ignore-axis-orientation attribute for one source and left
		// empty for the other.
		final String level = "<level z=\"1\"><bbox-crs-code%s>EPSG:3857</bbox-crs-code>"
				+ "<server>http://127.0.0.1:8/wms?bbox={$bbox}</server></level>";
		final File file = write("w.aqx", "<aqx version=\"12\"><name>W</name>"
				+ "<source id=\"plain\">" + String.format(level, " ignore-axis-orientation=\"true\"") + "</source>"
				+ "<source id=\"swapped\">" + String.format(level, "") + "</source></aqx>");
		final MapConfig config = MapFileFactory.createMapReader(file, new TokenProviderWrapper()).loadSimple();
		// Half the world width of EPSG:3857 in metres; tile 0,0 at zoom 1 is the north-west
		// quarter, from -r to 0 in x and 0 to r in y.
		final double r = 20037508.34;
		assertBbox(new double[] {-r, 0, 0, r}, render(((TileLayer) config.getLayer("plain")).getLevel(0), 0, 0));
		// Without ignoring axis orientation, the bbox comes out with its two axes swapped.
		assertBbox(new double[] {0, -r, r, 0}, render(((TileLayer) config.getLayer("swapped")).getLevel(0), 0, 0));
	}

	private static void assertBbox(double[] expected, String url) {
		// The text after bbox= is split on commas and must give four numbers, each within 0.01 of
		// the expected value.
		final String[] parts = url.substring(url.indexOf("bbox=") + 5).split(",");
		assertEquals(url, 4, parts.length);
		for (int i = 0; i < 4; i++) assertEquals(url, expected[i], Double.parseDouble(parts[i]), 0.01);
	}
}

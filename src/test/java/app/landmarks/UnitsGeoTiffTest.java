/*
 * Tests two things. First, the chosen area and distance units produce the expected strings.
 * Second, a GeoTIFF's tags are turned into a coordinate transform. For the GeoTIFF tests, `keys`
 * builds a `GeoTiffInfo` holding only the key directory, the double parameters and the ASCII
 * parameters. `buildCrs` reads these into a CRS and records named keys in a `Label`.
 * `buildGridToCrs` maps pixel positions either through tie points with a pixel scale or through a
 * 4×4 matrix. `assertGeo` compares two transforms by the geographic point each gives.
 */
package app.landmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UnitsGeoTiffTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private Application app;

	@Before
	public void startApp() {
		app = RuntimeEnvironment.getApplication();
		// The services and resources must be set up before `AppSettings.formats` is read.
		AppServices.init(app);
		AppResources.setAppContext(app);
	}

	private void setSetting(String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, value).commit();
	}

	@Test
	public void chosenUnitsFormatThroughFormats() {
		// With the default units, 250 m² is 2.50 a, since one are is 100 m².
		assertEquals("2.50 a", AppSettings.formats.area().formatArea(250));
		setSetting(DisplayFormats.AREAS_KEY, "ImperialAreaUnits");
		// An acre is 4046.8564224 m², a square foot 0.09290304 m² and a square mile 2 589
		// 988.110336 m², so each input converts back to exactly 3, 10 and 2.5.
		assertEquals("3.00 ac", AppSettings.formats.area().formatArea(3 * 4046.8564224));
		assertEquals("10.0 ft\u00B2", AppSettings.formats.area().formatArea(10 * 0.09290304));
		assertEquals("2.5 mi\u00B2", AppSettings.formats.area().formatAreaWithDecimals(2.5 * 2589988.110336, 1));

		assertEquals("2.5 mi", AppSettings.formats.distance().formatLength(2.5 * 1609.344));
		// 100 m / 0.3048 is 328.08 ft, and a loss of 10 m is shown negative, as -33 ft.
		assertEquals("328 ft", AppSettings.formats.distance().formatLength(100));
		assertEquals("-33 ft", AppSettings.formats.distance().formatElevationLoss(10));
	}

	@Test
	public void nauticalUnitsMatchTheirLabel() {
		for (AreaUnits units : new AreaUnits[] {new NauticalAreaUnits(), new NauticalMetricUnits()}) {
			assertEquals("NM", units.getLongUnit());
			assertTrue(units.getLabel().toString().contains("NM\u00B2"));
			// One nautical mile is 1852 m, so 2 × 1852² m² formats as 2.0 NM² in both unit
			// classes.
			assertEquals("2.0 NM\u00B2", units.formatAreaWithDecimals(2 * 1852.0 * 1852.0, 1));
		}
	}

	private static GeoTiffInfo keys(long[] directory, double[] doubles, String ascii) {
		// The last three arguments are the model matrix, the tie points and the pixel scale, and
		// all stay null here.
		return new GeoTiffInfo(directory, doubles, ascii, null, null, null);
	}

	private static void assertGeo(CrsTransform expected, double ex, double ey, CrsTransform actual, double x, double y) {
		final GeoPoint e = expected.toGeo(ex, ey, new GeoPoint()), a = actual.toGeo(x, y, new GeoPoint());
		assertEquals(e.lon, a.lon, 1e-9);
		assertEquals(e.lat, a.lat, 1e-9);
	}

	@Test
	public void projectedCodeWithTiePointGivesCorners() throws Exception {
		final Label meta = new Label();
		// The directory starts with the GeoTIFF header (version 1, revision 1.0, 2 keys). The
		// model type key 1024 is set to projected, and key 3072 holds the projected code, which is
		// recorded as "EPSG:32631".
		final CrsTransform utm = new GeoTiffCrsBuilder().buildCrs(keys(new long[] {1, 1, 0, 2, 1024, 0, 1, 1, 3072, 0, 1, 32631}, null, null), meta);
		assertEquals("EPSG:32631", meta.get("ProjectedCSTypeGeoKey"));
		assertEquals("ModelTypeProjected", meta.get("GTModelTypeGeoKey"));

		// The tie point is pixel (10, 5); pixels are 10 m.
		final GeoTiffInfo info = new GeoTiffInfo(null, null, null, null,
				new double[] {10, 5, 0, 500100, 4999950, 0}, new double[] {10, 10, 0});
		// The tie point puts pixel (10, 5) at (500100, 4999950). With 10 m pixels and y falling
		// downward, pixel (0, 0) is at (500000, 5000000) and pixel (100, 50) is at (501000,
		// 4999500).
		final CrsTransform grid = new GeoTiffCrsBuilder().buildGridToCrs(info, new TileIndex(100, 50), new TileIndex(100, 50), utm);
		final CrsTransform reference = CrsFactory.fromCode("EPSG:32631");
		assertGeo(reference, 500000, 5000000, grid, 0, 0);
		assertGeo(reference, 501000, 5000000, grid, 100, 0);
		assertGeo(reference, 501000, 4999500, grid, 100, 50);
		assertGeo(reference, 500000, 4999500, grid, 0, 50);
	}

	@Test
	public void userDefinedProjectionFromParameters() throws Exception {
		// Transverse Mercator on WGS84 in feet, as UTM zone 32: 3075 = 1, 3076 = foot.
		final double ft = 0.3048;
		// Key entries whose location is 34736 take their value from the doubles array at the given
		// offset: 3080→9, 3082→500000/ft, 3083→0 and 3092→0.9996. Key 3073 reads 8 characters of
		// the ASCII string, and the trailing "|" is dropped from the citation.
		final long[] tm = {1, 1, 0, 10, 1024, 0, 1, 1, 2048, 0, 1, 4326, 3072, 0, 1, 32767, 3073, 34737, 8, 0,
				3075, 0, 1, 1, 3076, 0, 1, 9002, 3080, 34736, 1, 0, 3082, 34736, 1, 1, 3083, 34736, 1, 2, 3092, 34736, 1, 3};
		final Label meta = new Label();
		final CrsTransform crs = new GeoTiffCrsBuilder().buildCrs(keys(tm, new double[] {9, 500000 / ft, 0, 0.9996}, "Test TM|"), meta);
		assertEquals("Test TM", meta.get("PCSCitationGeoKey"));
		// In feet this projection must land on the same point as the reference UTM projection does
		// in metres.
		assertGeo(CrsFactory.fromCode("EPSG:32632"), 600000, 5000000, crs, 600000 / ft, 5000000 / ft);

		// Polar stereographic (3075 = 15): 3095 gives the central meridian.
		final long[] polar = {1, 1, 0, 7, 3072, 0, 1, 32767, 3075, 0, 1, 15, 3081, 34736, 1, 0, 3082, 34736, 1, 1,
				3083, 34736, 1, 1, 3092, 34736, 1, 2, 3095, 34736, 1, 3};
		// Keys 3082 and 3083 both read offset 1, so both false offsets are 2 000 000. A point
		// whose x equals the false easting lies on the central meridian, so it gives longitude
		// -45.
		final CrsTransform ps = new GeoTiffCrsBuilder().buildCrs(keys(polar, new double[] {90, 2000000, 0.994, -45}, null), new Label());
		assertEquals(-45.0, ps.toGeo(2000000, 1000000, new GeoPoint()).lon, 1e-9);

		final long[] unlisted = {1, 1, 0, 2, 3072, 0, 1, 32767, 3075, 0, 1, 2};
		try {
			new GeoTiffCrsBuilder().buildCrs(keys(unlisted, null, null), new Label());
			// Projection method 2 is not supported, so `buildCrs` must throw
			// `UnsupportedCrsException`.
			fail("method 2 is not listed");
		} catch (UnsupportedCrsException expected) {
		}
	}

	@Test
	public void unknownCodeIsDownloadedUntilTheServerIsDown() throws Exception {
		final File folder = temp.newFolder();
		Files.write(new File(folder, "2154.wkt").toPath(), ("PROJCS[\"RGF93 / Lambert-93\",GEOGCS[\"RGF93\","
				+ "DATUM[\"Reseau_Geodesique_Francais_1993\",SPHEROID[\"GRS 1980\",6378137,298.257222101]],"
				+ "PRIMEM[\"Greenwich\",0],UNIT[\"degree\",0.0174532925199433]],PROJECTION[\"Lambert_Conformal_Conic_2SP\"],"
				+ "PARAMETER[\"standard_parallel_1\",49],PARAMETER[\"standard_parallel_2\",44],PARAMETER[\"latitude_of_origin\",46.5],"
				+ "PARAMETER[\"central_meridian\",3],PARAMETER[\"false_easting\",700000],PARAMETER[\"false_northing\",6600000],"
				+ "UNIT[\"metre\",1]]").getBytes(StandardCharsets.UTF_8));
		final StubFileServer server = new StubFileServer(folder);
		// The `{code}` in the URL setting is replaced by the code, so code 2154 is served as the
		// WKT file written above.
		setSetting(CrsDownloader.URL_KEY, server.getUrl() + "/{code}.wkt");
		try {
			final CrsTransform crs = new GeoTiffCrsBuilder().buildCrs(keys(new long[] {1, 1, 0, 1, 3072, 0, 1, 2154}, null, null), new Label());
			// The false easting and northing map back to the central meridian (3) and the latitude
			// of origin (46.5).
			final GeoPoint origin = crs.toGeo(700000, 6600000, new GeoPoint());
			assertEquals(3.0, origin.lon, 1e-9);
			assertEquals(46.5, origin.lat, 1e-9);
		} finally {
			server.stop();
		}
		try {
			// After the server stops, another code cannot be fetched, and `buildCrs` throws.
			new GeoTiffCrsBuilder().buildCrs(keys(new long[] {1, 1, 0, 1, 3072, 0, 1, 3946}, null, null), new Label());
			fail("the server is down");
		} catch (UnsupportedCrsException expected) {
		}
	}

	@Test
	public void modelTransformationAndTiePointErrors() throws Exception {
		// The first two rows of the matrix give x = 2·100 + 0.5·50 + 1000 = 1225 and y = 0.25·100
		// − 2·50 + 3000 = 2925 for pixel (100, 50).
		final double[] matrix = {2, 0.5, 0, 1000, 0.25, -2, 0, 3000, 0, 0, 0, 0, 0, 0, 0, 1};
		// The CRS argument is null, so `toGeo` returns the matrix output unchanged.
		final CrsTransform grid = new GeoTiffCrsBuilder().buildGridToCrs(new GeoTiffInfo(null, null, null, matrix, null, null),
				new TileIndex(100, 50), new TileIndex(100, 50), null);
		final GeoPoint p = grid.toGeo(100, 50, new GeoPoint());
		assertEquals(1225, p.lon, 1e-6);
		assertEquals(2925, p.lat, 1e-6);

		final GeoTiffInfo twoTies = new GeoTiffInfo(null, null, null, null,
				new double[] {0, 0, 0, 1000, 2000, 0, 100, 50, 0, 2000, 1500, 0}, new double[] {10, 10, 0});
		try {
			// More than one tie point, given with a pixel scale, is rejected with
			// `UnsupportedCrsException`.
			new GeoTiffCrsBuilder().buildGridToCrs(twoTies, new TileIndex(100, 50), new TileIndex(100, 50), null);
			fail("several tie points");
		} catch (UnsupportedCrsException expected) {
		}
	}
}

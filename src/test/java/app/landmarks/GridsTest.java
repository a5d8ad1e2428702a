/*
 * Checks how grid painters are chosen and drawn on the map view of a freshly started main screen.
 * setUp clears the session and starts the activity, and every test builds painters through grid(),
 * which hands the factory the shared map and one colour. One test follows the factory's choice for
 * each kind of coordinate system. The others either draw the whole map into a bitmap and measure
 * pixel coverage along rows and columns, or replay one captured frame into a Recorder canvas that
 * counts texts and lines. Zoom, position and preferences carry over between steps within a test,
 * so each step sets the zoom and centre it needs.
 */
package app.landmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridsTest {

	private MainActivity activity;
	private MapController map;

	@Before
	public void setUp() throws Exception {
		StartRunner.clearSession();
		activity = MainScreenTest.start(app -> { });
		map = AppShell.getSession().getScreenUi().getMapView();
	}

	/**
	 * Every painter here uses the same map and colour, so only the coordinate system varies; the
	 * factory may return null, which the first test checks.
	 */
	private MapPainter grid(CoordinateSystem cs) {
		return GridPainterFactory.createGridPainter(map, cs, 0xFF0000FF);
	}

	/** The factory's branches, in its order, by the registered systems and ones made here. */
	@Test
	public void eachSystemGetsItsPainterAndNoneWithoutAProjection() {
		final CoordinateSystem wgs84 = new GeoCoordinateSystem("wgs84");
		// Each row holds the coordinate system, the painter class the factory must pick and the
		// name the painter must report. The names join a prefix per painter kind to an identifier
		// taken from the system or from its datum, as the mgrs_ed50 and sk42 rows show.
		final Object[][] table = {
			{PreferenceRegistry.getValue("irish", false), IgGridPainter.class, "irish"},
			{new GridSystem(wgs84, new DegreeGridDefinition()), GeoGridPainter.class, "d_wgs84"},
			{new GridSystem(wgs84, new MinuteGridDefinition()), MinuteGridPainter.class, "dm_wgs84"},
			{new GridSystem(wgs84, new SecondGridDefinition()), SecondGridPainter.class, "ds_wgs84"},
			{new GridSystem(wgs84, new GridDefinition(new GeoBounds(-10, 10, 10, -10))), GeoGridPainter.class, "geo_wgs84"},
			{PreferenceRegistry.getValue("irish_digits", false), ProjectedGridPainter.class, "proj_irish_digits"},
			{PreferenceRegistry.getValue("wgs84", false), MultiGridPainter.class, "multi_wgs84"},
			{PreferenceRegistry.getValue("mgrs_ed50", false), MgrsGridPainter.class, "mgrs_European Datum 1950"},
			{new ProjectedCoordinateSystem("other", CrsFactory.fromCode("EPSG:32631"), null), MgrsGridPainter.class, "mgrs_wgs84"},
			{PreferenceRegistry.getValue("sk42", false), SkGridPainter.class, "sk_Pulkovo 1942"},
			{PreferenceRegistry.getValue("utm", false), UtmGridPainter.class, "utm_UTM"},
			{PreferenceRegistry.getValue("geouri", false), UtmGridPainter.class, "utm_wgs84"},
		};
		// The row's expected name doubles as the failure message, so a wrong class names the
		// failing row.
		for (Object[] row : table) {
			final MapPainter painter = grid((CoordinateSystem) row[0]);
			assertEquals((String) row[2], row[1], painter.getClass());
			assertEquals(row[2], painter.getName());
		}
		// A null system, a system that is neither geographic nor a grid, and a UTM system without
		// a datum must each yield no painter rather than an exception.
		assertNull(grid(null));
		// neither geographic nor a grid
		assertNull(grid(new CoordinateSystem("plain", null) {
			@Override
			public String format(GeoPoint point) {
				return "";
			}
		}));
		// a UTM system whose datum is missing: logged, no grid
		assertNull(grid(new UtmCoordinateSystem("broken", new GeodeticCrs(null, null))));
	}

	/** The Tools entry "Grid" shows the primary format's grid (UTM): its lines lie at the pixels of their projected points. */
	@Test
	public void theGridEntryDrawsTheUtmLinesAtTheirProjectedPixels() {
		// commit() writes synchronously, so the primary format is UTM before the entry's listener
		// runs.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(CoordinateSettings.PRIMARY_KEY, "utm").commit();
		map.setZoom(12, true);
		map.setPosition(new GeoPoint(3.01, 48.5));
		final CheckableMenuItem entry = gridEntry();
		entry.setChecked(true);
		// The check state is set before the click so the listener sees the entry turned on; the
		// later pair with false turns it off.
		entry.getClickListener().onClick_UIT(entry, entry.getItemId());
		final Bitmap shown = draw();
		final int w = map.getWidth(), h = map.getHeight();
		// Width of the whole world in pixels at zoom 12 with 256-pixel tiles: 256 × 4096 =
		// 1,048,576. So 0.01° of longitude is about 29 pixels, and the 3°E line sits about 29
		// pixels left of the centre.
		final double size = 256 * Math.pow(2, 12);
		// easting 500000 of zone 31 is the meridian 3°E
		final int x = (int) Math.round(w / 2.0 + (3.0 - 3.01) / 360 * size);
		// the kilometre line of northing nearest the centre, at 3°E
		final TransverseMercatorProjection zone = GridHelper.createProjection(Datums.WGS84);
		GridHelper.setZone(zone, 31, 1);
		// Projecting the centre into zone 31 and rounding its northing to whole kilometres picks
		// the kilometre line nearest the centre; unprojecting that northing at easting 500000
		// gives the line's latitude on the central meridian.
		final double northing = Math.round(zone.project(3.0, 48.5, new ProjectedPoint()).y / 1000) * 1000;
		final double lat = zone.unproject(500000, northing, new GeoPoint()).lat;
		// North is up, so a line north of the centre has a larger Mercator value and lands above
		// h/2.
		final int y = (int) Math.round(h / 2.0 + (mercator(48.5) - mercator(lat)) * size);
		// The line must cover over 90% of the middle third of its column or row, and a parallel 9
		// pixels away under 30%, so the lines are thin and placed to within a few pixels.
		assertTrue(covered(shown, x, h / 3, x, 2 * h / 3) > 0.9);
		assertTrue(covered(shown, x + 9, h / 3, x + 9, 2 * h / 3) < 0.3);
		assertTrue(covered(shown, w / 3, y, 2 * w / 3, y) > 0.9);
		assertTrue(covered(shown, w / 3, y + 9, 2 * w / 3, y + 9) < 0.3);
		// off again
		entry.setChecked(false);
		entry.getClickListener().onClick_UIT(entry, entry.getItemId());
		// A delta of 0 demands that no pixel of that column differs from the background once the
		// grid is off.
		assertEquals(0.0, covered(draw(), x, h / 3, x, 2 * h / 3), 0);
	}

	/** Labels at the labels' scale, the zone's reference text below it, nothing below the text's scale. */
	@Test
	public void cellLabelsTextsOrNothingFollowTheScale() {
		final MapPainter utm = grid(PreferenceRegistry.getValue("utm", false));
		// Zoom 12, 6 and 2 around the same centre select the three drawing modes the test's name
		// describes.
		final Recorder large = record(utm, 12, 3.01, 48.5), middle = record(utm, 6, 3.01, 48.5), small = record(utm, 2, 3.01, 48.5);
		// At zoom 12 a cell label is drawn but the zone text is not; at zoom 6 every text is a
		// zone designator, digits then a letter from C to X, with 31U among them.
		assertTrue(large.texts.contains("500") && !large.texts.contains("31U"));
		assertTrue(middle.texts.contains("31U") && middle.texts.stream().allMatch(text -> text.matches("\\d+[C-X]")));
		assertTrue(middle.lines > 0);
		assertEquals(0, small.texts.size() + small.lines);
		// A hidden painter draws no lines even at the zoom that labelled cells.
		utm.setVisible(false);
		assertEquals(0, record(utm, 12, 3.01, 48.5).lines);
	}

	/** Density 1 draws fewer lines than 3; a positive map.grids.max_density draws more than either. */
	@Test
	public void densityAndTheSettingThatOverridesIt() {
		final MapPainter irish = grid(PreferenceRegistry.getValue("irish_digits", false));
		final int[] lines = new int[3];
		// Densities 1 and 3 fill lines[0] and lines[1] through density / 2 (1/2 = 0, 3/2 = 1),
		// leaving lines[2] for the setting.
		for (int density = 1; density <= 3; density += 2) {
			irish.setDensity(density);
			lines[density / 2] = record(irish, 11, -6.26, 53.35).lines;
		}
		// The setting is written only after both density counts are taken, since it would
		// otherwise change them; with it at 30, density 1 must draw more lines than density 3 did.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("map.grids.max_density", 30).commit();
		irish.setDensity(1);
		lines[2] = record(irish, 11, -6.26, 53.35).lines;
		assertTrue(lines[0] + " < " + lines[1] + " < " + lines[2], 0 < lines[0] && lines[0] < lines[1] && lines[1] < lines[2]);
	}

	private CheckableMenuItem gridEntry() {
		// Tools menu children are scanned by id; the casts assume each child is a MenuItem2 and
		// the matching one a CheckableMenuItem.
		for (Object item : AppShell.getSession().getModules().get(MenuModule.class).getMenuBar().getToolsMenu().getChildren()) {
			if (((MenuItem2) item).getItemId() == ResourceIds.core_submenu_display_grid) return (CheckableMenuItem) item;
		}
		throw new AssertionError("no grid entry");
	}

	/**
	 * Mercator y as a share of the world's size: ln((1+sin φ)/(1−sin φ))/(4π) equals atanh(sin
	 * φ)/(2π), so multiplying by the world's pixel size gives pixels; at the equator it is 0.
	 */
	private static double mercator(double lat) {
		final double sin = Math.sin(Math.toRadians(lat));
		return Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	private Bitmap draw() {
		// ARGB_8888 keeps exact colours so covered() can compare each pixel with the background
		// value.
		final Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
		map.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** The share of the pixels from (x0, y0) to (x1, y1), along a row or a column, that differ from the map's background. */
	private static double covered(Bitmap bitmap, int x0, int y0, int x1, int y1) {
		// Inclusive length. Only one coordinate advances, so this suits rows and columns with x1 ≥
		// x0 and y1 ≥ y0; for example, the column from h/3 to 2h/3 with h = 900 samples 301
		// pixels.
		final int n = Math.max(x1 - x0, y1 - y0) + 1;
		int count = 0;
		for (int i = 0; i < n; i++) {
			if (bitmap.getPixel(x0 + (x1 > x0 ? i : 0), y0 + (y1 > y0 ? i : 0)) != MapController.BACKGROUND) count++;
		}
		return count / (double) n;
	}

	/** Draws the painter over the map's frame at the zoom and centre, recording its texts and lines. */
	private Recorder record(MapPainter painter, double zoom, double lon, double lat) {
		map.setZoom(zoom, true);
		map.setPosition(new GeoPoint(lon, lat));
		// The map's DrawEvent is caught during one full draw so the painter can be replayed
		// against exactly that frame; the array lets the anonymous listener hand it out.
		final DrawEvent[] frame = new DrawEvent[1];
		final EventListener listener = new EventListener() {
			@Override
			public void onEvent(EventKey key, EventData data) {
				frame[0] = (DrawEvent) data.get(0);
			}
		};
		map.getEvents().drawEvent.addListener(listener);
		draw();
		// The listener is removed straight after so later draws don't overwrite the captured
		// frame; if no draw event fired, frame[0] stays null.
		map.getEvents().drawEvent.removeListener(listener);
		final Recorder recorder = new Recorder(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888));
		// The painter draws into the Recorder alone, apart from the map, so the counts hold only
		// its own texts and lines.
		painter.draw(new RenderContext(frame[0]), recorder);
		return recorder;
	}

	/**
	 * A canvas that records drawText and drawLine calls without drawing them; every other drawing
	 * call still reaches the bitmap uncounted.
	 */
	private static final class Recorder extends Canvas {

		final List<String> texts = new ArrayList<>();
		int lines;

		Recorder(Bitmap bitmap) {
			super(bitmap);
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.add(text);
		}

		@Override
		public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
			lines++;
		}
	}
}

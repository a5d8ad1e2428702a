/*
 * Exercises the GeoJSON importer, the landmark file reader and writer, and the GPX writer on files
 * in a temporary folder. setUp builds an empty Host activity, initialises AppServices and
 * AppResources with its application and wraps it in an AppContext shared by the tests. importJson
 * writes the source, checks the target file's name, parses into it with a Query progress sink and
 * reads the result back. The tests then inspect the entry tree, the progress steps and the bytes
 * written again. The GPX test turns the written document into path strings with elements(), so
 * element order and nesting compare as lists.
 */
package app.landmarks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Xml;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** GeoJSON import into a landmark file, the file read back, and the GPX 1.1 export of it. */
@RunWith(RobolectricTestRunner.class)
public class LandmarkFilesTest {

	/**
	 * Empty subclass, needed only so Robolectric can build a real BaseActivity for the app
	 * context.
	 */
	public static class Host extends BaseActivity {
	}

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private AppContext app;

	@Before
	public void setUp() {
		// The activity's application goes to AppServices and AppResources before AppContext is
		// made from the activity.
		final Host activity = Robolectric.buildActivity(Host.class).setup().get();
		AppServices.init(activity.getApplication());
		AppResources.setAppContext(activity.getApplication());
		app = new AppContext(activity);
	}

	/** A progress sink recording the steps, cancelled from the start when asked. */
	private static class Query implements GeocodeQuery {
		final boolean cancel;
		final List<String> steps = new ArrayList<>();

		Query(boolean cancel) {
			this.cancel = cancel;
		}

		@Override
		public CharSequence setAction(CharSequence action) {
			return null;
		}

		@Override
		public boolean onProgress(long remain, long total) {
			// Each call adds "remain/total"; returning false when cancel is set makes the importer
			// stop.
			steps.add(remain + "/" + total);
			return !cancel;
		}

		@Override
		public boolean isCanceled() {
			return cancel;
		}
	}

	private LandmarkBackup importJson(String json, ImportOptions options, Query query) throws Exception {
		final File source = temp.newFile("places.geojson");
		// Single quotes in the Java literals become double quotes, so the JSON needs no escapes;
		// no value here may contain an apostrophe.
		Files.write(source.toPath(), json.replace('\'', '"').getBytes("UTF-8"));
		final GeoJsonImporter importer = new GeoJsonImporter(app, options);
		// The target is the source's base name with .ldk in the given folder, as the assertion
		// pins.
		final File target = importer.getTargetFile(FileUris.fromFile(source), new StorageFolder(temp.getRoot()));
		assertEquals(new File(temp.getRoot(), "places.ldk"), target);
		importer.parse(FileUris.fromFile(source), target, query);
		// The backup is read from the written file rather than taken from the importer, so the
		// checks cover both writing and reading.
		return LandmarkFiles.readBackup(target);
	}

	private static String feature(String geometry, String properties) {
		// Geometry and properties are inserted as raw JSON text, so properties may be "null" or
		// "{}", as in ALL.
		return "{'type':'Feature','geometry':" + geometry + ",'properties':" + properties + "}";
	}

	/**
	 * Nine top-level members: the six GeoJSON geometry types, an unsupported Circle, a
	 * GeometryCollection and a nested FeatureCollection. A position outside the longitude range
	 * and one-point rings are included so their skipping can be checked.
	 */
	private static final String ALL = "{'type':'FeatureCollection','features':["
			+ feature("{'type':'Point','coordinates':[10,50,123.5]}",
					"{'name':'Summit','comment':'windy','description':'Top','height':1200}") + ","
			+ feature("{'type':'MultiPoint','coordinates':[[1,2],[3,4]]}", "{'name':'Pair'}") + ","
			+ feature("{'type':'LineString','coordinates':[[0,0],[1,1],[200,1],[2,2]]}", "{'ref':'A1'}") + ","
			+ feature("{'type':'MultiLineString','coordinates':[[[0,0],[1,0]],[[2,0],[3,0],[4,0]]]}", "null") + ","
			+ feature("{'type':'Polygon','coordinates':[[[0,0],[4,0],[4,4],[0,0]],[[1,1],[2,1],[1,2]],[[3,3]]]}", "{}") + ","
			+ feature("{'type':'MultiPolygon','coordinates':[[[[0,0],[1,0],[0,1]]],[[[5,5]]]]}", "{}") + ","
			+ feature("{'type':'Circle','coordinates':[1,2]}", "{'name':'bad'}") + ","
			+ feature("{'type':'GeometryCollection','geometries':[{'type':'Point','coordinates':[7,8]}]}", "{}") + ","
			+ "{'type':'FeatureCollection','features':[" + feature("{'type':'Point','coordinates':[5,6]}", "{}") + "]}"
			+ "]}";

	private static void assertFix(GeoFix fix, double lon, double lat) {
		assertEquals(lon, fix.lon, 1e-9);
		assertEquals(lat, fix.lat, 1e-9);
	}

	@Test
	public void geoJsonLandsWithKindsAndMetadataAndTheFileReadsBackEqual() throws Exception {
		final Query query = new Query(false);
		final LandmarkBackup backup = importJson(ALL, new ImportOptions(), query);
		final LandmarkGroup root = backup.root();
		// Progress counts down the nine top-level members from 9/9 to 1/9, then the nested
		// collection reports its single feature as 1/1.
		assertEquals("[9/9, 8/9, 7/9, 6/9, 5/9, 4/9, 3/9, 2/9, 1/9, 1/1]", query.steps.toString());
		assertEquals(app.appName, backup.metadata().get("creator"));
		// the circle is skipped; the geometries and the nested collection are folders
		final int[] kinds = new int[root.entryCount()];
		for (int i = 0; i < kinds.length; i++) kinds[i] = root.kindAt(i);
		// Eight entries for nine members, since the circle is skipped: the point gives 101, the
		// multipoint 102, both line kinds 104, both polygon kinds 105 and the two folders 100.
		assertArrayEquals(new int[] {101, 102, 104, 104, 105, 105, 100, 100}, kinds);

		final CacheEntry point = (CacheEntry) root.entryAt(0);
		assertFix(point.position(), 10, 50);
		assertEquals(123.5f, point.position().getAltitude(), 0f);
		assertEquals("Summit", point.metadata().get("name"));
		assertEquals("windy", point.metadata().get("comment"));
		// The unknown property height is appended to the description after a blank line.
		assertEquals("Top\n\nheight: 1200", point.metadata().get("desc"));

		final PointCollection pair = (PointCollection) root.entryAt(1);
		assertEquals("Pair", pair.metadata().get("name"));
		assertFix(pair.entries().get(1).position(), 3, 4);

		final MultiSegmentTrack line = (MultiSegmentTrack) root.entryAt(2);
		// With no name or description given, the ref property alone becomes the description.
		assertEquals("ref: A1", line.metadata().get("desc"));
		// Of the line's four positions, the one at longitude 200 is the one dropped.
		assertEquals(1, line.segments().size());
		assertEquals(3, line.segments().get(0).positions().size()); // the invalid position is skipped
		final MultiSegmentTrack lines = (MultiSegmentTrack) root.entryAt(3);
		assertEquals(2, lines.segments().size());
		// The MultiLineString's second part keeps all three positions, the last at (4, 0).
		assertFix(lines.segments().get(1).positions().get(2), 4, 0);

		final PolygonShape polygon = ((LocationPolygon) root.entryAt(4)).getShapes().get(0);
		// The outer ring keeps its closing point, so four positions are stored.
		assertEquals(4, polygon.points().size());
		assertEquals(1, polygon.holes().size()); // a one-point hole is skipped
		// Of the MultiPolygon's two polygons only the first has a usable ring; the one-point
		// polygon yields no shape.
		assertEquals(1, ((LocationPolygon) root.entryAt(5)).getShapes().size());

		final LandmarkGroup geometries = (LandmarkGroup) root.entryAt(6);
		assertEquals("Geometries", geometries.getName());
		assertFix(((CacheEntry) geometries.entryAt(0)).position(), 7, 8);
		final LandmarkGroup nested = (LandmarkGroup) root.entryAt(7);
		assertEquals("Collection", nested.getName());
		assertFix(((CacheEntry) nested.entryAt(0)).position(), 5, 6);

		// written again, the read-back backup gives the same bytes
		final File copy = temp.newFile("copy.ldk");
		LandmarkFiles.write(backup, copy);
		// Equal bytes show that writing is deterministic and loses nothing that reading restored.
		assertArrayEquals(Files.readAllBytes(backup.file().toPath()), Files.readAllBytes(copy.toPath()));
	}

	@Test
	public void crsTransformsCancelStopsAndUnknownGeometryThrows() throws Exception {
		final ImportOptions utm = new ImportOptions();
		// EPSG:32632 is UTM zone 32 north on WGS84, whose central meridian is 9°E. Easting 500000
		// lies on it, so the longitude is exact, while northing 5538630 is only near 50°N, hence
		// the looser tolerance.
		utm.crs = CrsFactory.fromCode("EPSG:32632");
		final String two = "{'type':'FeatureCollection','features':["
				+ feature("{'type':'Point','coordinates':[500000,5538630]}", "{}") + ","
				+ feature("{'type':'Point','coordinates':[500000,5538630]}", "{}") + "]}";
		// With the cancelling Query the first of the two identical points is still written and the
		// second is not.
		final LandmarkBackup cancelled = importJson(two, utm, new Query(true));
		assertEquals(1, cancelled.root().entryCount());
		final GeoFix fix = ((CacheEntry) cancelled.root().entryAt(0)).position();
		assertEquals(9.0, fix.lon, 1e-9);
		assertEquals(50.0, fix.lat, 1e-3);

		try {
			// A bare Circle as the whole document throws, unlike the Circle inside a collection,
			// which was only skipped.
			new GeoJsonImporter(app, new ImportOptions()).parse(FileUris.fromFile(write("{'type':'Circle'}")),
					new File(temp.getRoot(), "circle.ldk"), new Query(false));
			fail();
		} catch (GeometryNotSupportedException expected) {
		}
	}

	private File write(String json) throws Exception {
		final File file = temp.newFile();
		Files.write(file.toPath(), json.replace('\'', '"').getBytes("UTF-8"));
		return file;
	}

	/** The elements of the document, each as its path ("gpx/wpt/ele"), with "=text" or "@attr=value" where asked. */
	private static List<String> elements(File gpx) throws Exception {
		final XmlPullParser parser = Xml.newPullParser();
		// Namespace processing makes getName return local names, so paths read gpx/wpt whatever
		// prefix the writer used.
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(new FileReader(gpx));
		final List<String> out = new ArrayList<>();
		final List<String> path = new ArrayList<>();
		// Worked example: <gpx version="1.1"><wpt><ele>5</ele> gives gpx, gpx@version=1.1,
		// gpx/wpt, gpx/wpt/ele, gpx/wpt/ele=5.
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				path.add(parser.getName());
				out.add(String.join("/", path));
				for (int i = 0; i < parser.getAttributeCount(); i++) {
					out.add(String.join("/", path) + "@" + parser.getAttributeName(i) + "=" + parser.getAttributeValue(i));
				}
			} else if (event == XmlPullParser.TEXT && !parser.isWhitespace()) {
				// Whitespace-only text between tags is dropped so indentation doesn't appear in
				// the list.
				out.add(String.join("/", path) + "=" + parser.getText());
			} else if (event == XmlPullParser.END_TAG) {
				// The path stays balanced with the tags: each end tag removes the segment its
				// start tag added.
				path.remove(path.size() - 1);
			}
		}
		return out;
	}

	@Test
	public void gpxWritesWaypointsFirstInSchemaOrderWithExtensions() throws Exception {
		final LandmarkBackup backup = importJson(ALL, new ImportOptions(), new Query(false));
		// Document metadata and entry properties set here become the GPX metadata, waypoint fields
		// and track extensions checked below.
		backup.metadata().put("name", "Trip");
		backup.metadata().put("author", "Ann & Bo");
		backup.metadata().put("copyright", "Ann");
		final CacheEntry point = (CacheEntry) backup.root().entryAt(0);
		// These epoch milliseconds become the waypoint's time, written in UTC with a Z suffix, as
		// the expected list shows.
		point.position().setTime(1704164645000L); // 2024-01-02 03:04:05 UTC
		point.position().setHdop(1.5f);
		// Two URLs separated by a newline become two link elements in the same order.
		point.metadata().put("url", "https://a.example/1\nhttps://a.example/2");
		point.metadata().put("icon", "flag");
		point.metadata().put("picture", "/p/1.jpg");
		((MultiSegmentTrack) backup.root().entryAt(2)).metadata().put("color", "#80FF0000");
		final Route route = new Route(new Label("Way"));
		route.add(new CacheEntry(new GeoFix(1, 1), new Label("Start")));
		// A route holding one point is added under the ROUTE kind so the document gets an rte.
		backup.root().add(LandmarkFiles.ROUTE, route);

		final GpxOptions options = new GpxOptions();
		options.includePictures = true;
		// The out folder doesn't exist yet, so writeDocument must create it before writing.
		final File gpx = new File(temp.getRoot(), "out/trip.gpx");
		new GpxWriter(app, options).writeDocument(backup, gpx);
		final List<String> elements = elements(gpx);

		assertTrue(elements.contains("gpx@version=1.1"));
		assertTrue(elements.contains("gpx@creator=" + app.appName));
		// metadata: name, author as a person, copyright with its author, link, time
		final List<String> metadata = new ArrayList<>();
		// The 13 characters dropped are the "gpx/metadata/" prefix; entries with = (texts and
		// attributes) are left out, so only element names remain. The link and time elements
		// appear although neither was set here.
		for (String e : elements) if (e.startsWith("gpx/metadata/") && !e.contains("=")) metadata.add(e.substring(13));
		assertEquals("[name, author, author/name, copyright, link, time]", metadata.toString());
		assertTrue(elements.contains("gpx/metadata/author/name=Ann & Bo"));
		assertTrue(elements.contains("gpx/metadata/copyright@author=Ann"));

		// top level: metadata, the 5 waypoints (2 of the collection, 2 in folders), then the route and the tracks
		final List<String> top = new ArrayList<>();
		// Only direct children of gpx match, since the pattern allows no slash, =, or @ after the
		// first segment.
		for (String e : elements) if (e.matches("gpx/[a-z]+")) top.add(e.substring(4));
		// Five waypoints: the point, the multipoint's two and one inside each folder; the polygons
		// add no top-level element.
		assertEquals("[metadata, wpt, wpt, wpt, wpt, wpt, rte, trk, trk]", top.toString());

		// the first waypoint's fields in wptType order, the picture inside extensions
		final List<String> wpt = new ArrayList<>();
		// Collects the first waypoint's entries, stopping at the route or at the second wpt start
		// tag.
		for (String e : elements.subList(elements.indexOf("gpx/wpt"), elements.size())) {
			if (e.equals("gpx/rte")) break;
			if (e.startsWith("gpx/wpt/")) wpt.add(e.substring(8));
			else if (e.equals("gpx/wpt") && !wpt.isEmpty()) break;
		}
		// Fields follow the schema's waypoint order: sym is taken from icon, hdop follows it, and
		// picture sits inside extensions because includePictures is set.
		assertEquals("[ele, ele=123.5, time, time=2024-01-02T03:04:05Z, name, name=Summit, cmt, cmt=windy,"
				+ " desc, desc=Top\n\nheight: 1200, link, link@href=https://a.example/1, link, link@href=https://a.example/2,"
				+ " sym, sym=flag, hdop, hdop=1.5, extensions, extensions/picture, extensions/picture=/p/1.jpg]", wpt.toString());

		assertTrue(elements.contains("gpx/rte/rtept/name=Start"));
		final int track = elements.indexOf("gpx/trk");
		// Eleven entries from the first trk: desc comes before extensions, and extensions before
		// the first trkseg.
		assertEquals("[gpx/trk, gpx/trk/desc, gpx/trk/desc=ref: A1, gpx/trk/extensions, gpx/trk/extensions/line,"
				+ " gpx/trk/extensions/line/color, gpx/trk/extensions/line/color=FF0000, gpx/trk/extensions/line/opacity,"
				+ " gpx/trk/extensions/line/opacity=0.5, gpx/trk/trkseg, gpx/trk/trkseg/trkpt]",
				elements.subList(track, track + 11).toString());
	}
}

/*
 * Checks the app's map projections and coordinate reference systems against published worked
 * examples and against proj4j. Each projection method is built through ProjectionFactory and run
 * forward and back by the shared check helper. CrsFactory is checked on EPSG codes, WKT text and
 * datum shifts. Where the text carries a TOWGS84 shift, or a code implies one, the expected answer
 * is computed by proj4j's BasicCoordinateTransform to WGS84 longitude and latitude, so both sides
 * see the same shift. The test datums are built here from a semi-major axis and an inverse
 * flattening alone.
 */
package app.landmarks;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.locationtech.proj4j.BasicCoordinateTransform;
import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.ProjCoordinate;
import org.robolectric.RobolectricTestRunner;

/**
 * The projections against the IOGP 373-7-2 worked examples, and the CRS factory (codes, WKT,
 * datum shifts), driven through ProjectionFactory and CrsFactory as the app drives them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectionTest {

	private static final Datum WGS84 = Datums.WGS84;
	/**
	 * The ellipsoids below are given in the unit of the example's grid. Check compares projected
	 * coordinates with the expected eastings and northings directly, so the 1 cm tolerance and the
	 * metres-per-degree conversion are both in that unit.
	 */
	private static final Datum AIRY = datum(6377563.396, 299.3249646);
	private static final Datum BESSEL = datum(6377397.155, 299.1528128);
	private static final Datum KRASSOWSKY = datum(6378245.0, 298.3);
	private static final Datum CLARKE_1858_LINKS = datum(31706587.88, 294.2606764);
	private static final Datum EVEREST_1967 = datum(6377298.556, 300.8017);
	private static final Datum CLARKE_1866 = datum(6378206.4, 294.9786982);
	private static final Datum CLARKE_1866_FEET = datum(20925832.16, 294.97870);
	private static final Datum INTERNATIONAL = datum(6378388.0, 297.0);

	/**
	 * Gives the datum and its ellipsoid the name "test" and passes null as the third Datum
	 * argument.
	 */
	private static Datum datum(double a, double invf) {
		return new Datum("test", new Ellipsoid("test", a, invf), null);
	}

	/**
	 * Minutes and seconds are given unsigned and take the sign of d. For example, dms(-61, 20, 0)
	 * is -(61 + 20/60) = -61.3333 degrees.
	 */
	private static double dms(double d, double m, double s) {
		return Math.signum(d) * (Math.abs(d) + m / 60.0 + s / 3600.0);
	}

	/**
	 * Sets the scale factor and leaves both standard parallels at their defaults.
	 */
	private static ProjectionDatum params(double lon0, double lat0, double k0, double fe, double fn) {
		return new ProjectionDatum(lon0, lat0, k0, fe, fn);
	}

	/**
	 * Unlike the five-argument overload, there is no scale factor here: it is fixed at 1.0. False
	 * easting and northing come before the two parallels. For example, params(51, 0, 0, 0, 42, 0)
	 * means fe = fn = 0, sp1 = 42 and sp2 = 0.
	 */
	private static ProjectionDatum params(double lon0, double lat0, double fe, double fn, double sp1, double sp2) {
		ProjectionDatum pd = new ProjectionDatum(lon0, lat0, 1.0, fe, fn);
		pd.standardParallel1 = sp1;
		pd.standardParallel2 = sp2;
		return pd;
	}

	/**
	 * Projects (lon, lat); checks the grid point within 1 cm when one is given, the inverse of that
	 * grid point within 1 cm on the ground, and the round trip within 2e-9 degrees (the series of
	 * Transverse Mercator give 1.5e-9 at 2.5 degrees from the central meridian; the others 1e-10).
	 */
	private static void check(String type, Datum datum, ProjectionDatum pd, double lon, double lat, double e, double n) {
		// The method code serves as the type, name and id alike.
		Projection2 p = ProjectionFactory.createProjection(type, type, type, datum, pd);
		ProjectedPoint pp = p.project(lon, lat, new ProjectedPoint());
		// A NaN easting marks a method with no grid example here, so only the round trip below is
		// checked.
		if (!Double.isNaN(e)) {
			assertEquals(type + " easting", e, pp.x, 0.01);
			assertEquals(type + " northing", n, pp.y, 0.01);
			GeoPoint back = p.unproject(e, n, new GeoPoint());
			// Turns the 1 cm grid tolerance into degrees. For Airy, a·π/180 is about 111,310 per
			// degree, so the latitude tolerance is about 9e-8 degrees. The longitude tolerance is
			// divided by cos(lat) because a degree of longitude shrinks toward the poles; at 50.5
			// degrees it grows to about 1.4e-7.
			double metresPerDegree = datum.getEllipsoid().getSemiMajorAxis() * Math.PI / 180.0;
			assertEquals(type + " inverse latitude", lat, back.lat, 0.01 / metresPerDegree);
			assertEquals(type + " inverse longitude", lon, back.lon, 0.01 / metresPerDegree / Math.cos(Math.toRadians(lat)));
		}
		// The round trip starts from the computed grid point, not the expected one, so it runs
		// even when e and n are NaN.
		GeoPoint gp = p.unproject(pp.x, pp.y, new GeoPoint());
		assertEquals(type + " round trip latitude", lat, gp.lat, 2e-9);
		assertEquals(type + " round trip longitude", lon, gp.lon, 2e-9);
	}

	@Test
	public void projectionsMatchIogpExamples() {
		check("EPSG:9807", AIRY, params(-2, 49, 0.9996012717, 400000, -100000), 0.5, 50.5, 577274.99, 69740.50);
		check("EPSG:9808", WGS84, params(29, 0, 1, 0, 0), dms(28, 16, 57.479), dms(-25, 43, 55.302), 71984.48, 2847342.74);
		check("EPSG:9810", WGS84, params(0, 90, 0.994, 2000000, 2000000), 44, 73, 3320416.75, 632668.43);
		check("EPSG:9829", WGS84, params(70, -71, 1, 6000000, 6000000), 120, -75, 7255380.79, 7053389.56);
		// The same parameters go to two methods; only the first has a grid example to compare.
		ProjectionDatum rd = params(dms(5, 23, 15.5), dms(52, 9, 22.178), 0.9999079, 155000, 463000);
		check("EPSG:9809", BESSEL, rd, 6, 53, 196105.283, 557057.739);
		check("Oblique Stereographic Snyder", BESSEL, rd, 6, 53, Double.NaN, Double.NaN);
		check("EPSG:1024", WGS84, params(0, 0, 1, 0, 0), dms(-100, 20, 0), dms(24, 22, 54.433), -11169055.58, 2800000.00);
		check("EPSG:9825", WGS84, params(0, 0, 1, 0, 0), 10, 55, Double.NaN, Double.NaN);
		// The methods that ProjectionFactory adds.
		check("EPSG:9804", BESSEL, params(110, 0, 0.997, 3900000, 900000), 120, -3, 5009726.58, 569150.82);
		check("Mercator_2SP", KRASSOWSKY, params(51, 0, 0, 0, 42, 0), 53, 53, 165704.29, 5171848.07);
		check("EPSG:9806", CLARKE_1858_LINKS, params(dms(-61, 20, 0), dms(10, 26, 30), 1, 430000, 325000), -62, 10, 66644.94, 82536.22);
		// Holds the parameters of an oblique method. Azimuth and rectified grid angle are set as
		// fields because neither params overload takes them.
		ProjectionDatum borneo = params(115, 4, 0.99984, 590476.87, 442857.65);
		borneo.azimuth = dms(53, 18, 56.9537);
		borneo.rectifiedGridAngle = dms(53, 7, 48.3685);
		check("EPSG:9815", EVEREST_1967, borneo, dms(115, 48, 19.8196), dms(5, 23, 14.1129), 679245.73, 596562.78);
		check("EPSG:9812", EVEREST_1967, borneo, dms(115, 48, 19.8196), dms(5, 23, 14.1129), Double.NaN, Double.NaN);
		ProjectionDatum jamaica = params(-77, 18, 1, 250000, 150000);
		check("EPSG:9801", CLARKE_1866, jamaica, dms(-76, 56, 37.26), dms(17, 55, 55.80), 255966.58, 142493.51);
		// The expected easting is the EPSG:9801 one reflected about the false easting. 255966.58
		// lies 5966.58 east of 250000, so this method is expected to give 244033.42 with the same
		// northing.
		check("EPSG:9826", CLARKE_1866, jamaica, dms(-76, 56, 37.26), dms(17, 55, 55.80), 250000 - 5966.58, 142493.51);
		check("EPSG:9802", CLARKE_1866_FEET, params(-99, dms(27, 50, 0), 2000000, 0, dms(28, 23, 0), dms(30, 17, 0)), -96, 28.5, 2963503.91, 254759.80);
		check("EPSG:9803", INTERNATIONAL, params(dms(4, 21, 24.983), 90, 150000.01, 5400088.44, dms(49, 50, 0), dms(51, 10, 0)),
				dms(5, 48, 26.533), dms(50, 40, 46.461), 251763.20, 153034.13);
		// The same point is checked under both codes; only the first has a grid expectation.
		check("EPSG:1028", WGS84, params(0, 0, 1, 0, 0), 10, 55, 1113194.91, 6097230.31);
		check("EPSG:1029", WGS84, params(0, 0, 1, 0, 0), 10, 55, Double.NaN, Double.NaN);
		check("EPSG:9827", WGS84, params(-5, 40, 1, 100000, 200000), -3, 42, Double.NaN, Double.NaN);
		check("EPSG:9828", WGS84, params(-5, 40, 1, 100000, 200000), -3, 42, Double.NaN, Double.NaN);
	}

	@Test
	public void factoryNormalizesTypeAndGivesNullForUnknown() {
		ProjectionDatum pd = params(0, 0, 1, 0, 0);
		assertTrue(ProjectionFactory.createProjection("Transverse_Mercator", "tm", "tm", WGS84, pd) instanceof TransverseMercatorProjection);
		assertTrue(ProjectionFactory.createProjection("mercator 1sp", "m", "m", new Datum("sphere", new Ellipsoid("sphere", 6371000, 0), null), pd)
				instanceof SphericalMercatorProjection);
		assertNull(ProjectionFactory.createProjection("EPSG:9999", "x", "x", WGS84, pd));
	}

	/**
	 * The %s placeholder sits after SPHEROID inside DATUM. It is filled with an empty string or
	 * with a TOWGS84 clause.
	 */
	private static final String OSGB_WKT = "PROJCS[\"OSGB 1936 / British National Grid\",GEOGCS[\"OSGB 1936\","
			+ "DATUM[\"OSGB_1936\",SPHEROID[\"Airy 1830\",6377563.396,299.3249646]%s],PRIMEM[\"Greenwich\",0],"
			+ "UNIT[\"degree\",0.0174532925199433]],PROJECTION[\"Transverse_Mercator\"],PARAMETER[\"latitude_of_origin\",49],"
			+ "PARAMETER[\"central_meridian\",-2],PARAMETER[\"scale_factor\",0.9996012717],PARAMETER[\"false_easting\",400000],"
			+ "PARAMETER[\"false_northing\",-100000],UNIT[\"metre\",1],AXIS[\"Easting\",EAST],AXIS[\"Northing\",NORTH]]";

	@Test
	public void defineReadsWktAndRegistersTheCode() {
		// After define, the code is found again by its bare number without the "EPSG:" prefix. The
		// grid point is the same one used in the first projection example, so the answer is that
		// example's 0.5, 50.5.
		CrsFactory.define("EPSG:27700", String.format(OSGB_WKT, ""));
		GeoPoint gp = CrsFactory.fromCode("27700").toGeo(577274.99, 69740.50, new GeoPoint());
		assertEquals(50.5, gp.lat, 1e-7);
		assertEquals(0.5, gp.lon, 1e-7);

		// With TOWGS84 the result is shifted to WGS84, as proj4j shifts it.
		String towgs84 = ",TOWGS84[446.448,-125.157,542.06,0.15,0.247,0.842,-20.489]";
		// createCrs reads the text without registering a code.
		gp = CrsFactory.createCrs(String.format(OSGB_WKT, towgs84)).toGeo(577274.99, 69740.50, new GeoPoint());
		ProjCoordinate expected = wgs84("+proj=longlat +ellps=airy +towgs84=446.448,-125.157,542.06,0.15,0.247,0.842,-20.489", 0.5, 50.5);
		assertEquals(expected.y, gp.lat, 1e-7);
		assertEquals(expected.x, gp.lon, 1e-7);
	}

	/**
	 * ProjCoordinate holds longitude in x and latitude in y. The expected values below therefore
	 * compare y with lat and x with lon.
	 */
	private static ProjCoordinate wgs84(String from, double lon, double lat) {
		CRSFactory f = new CRSFactory();
		return new BasicCoordinateTransform(f.createFromParameters("from", from), f.createFromParameters("to", "+proj=longlat +datum=WGS84"))
				.transform(new ProjCoordinate(lon, lat), new ProjCoordinate());
	}

	@Test
	public void fromCodeAppliesTheDatumShift() {
		// The result is compared with proj4j applying the shift to the International ellipsoid
		// that this test pairs with the code.
		GeoPoint ed50 = CrsFactory.fromCode("EPSG:4230").toGeo(2.0, 48.0, new GeoPoint());
		ProjCoordinate expected = wgs84("+proj=longlat +ellps=intl +towgs84=-87,-98,-121", 2.0, 48.0);
		assertEquals(expected.x, ed50.lon, 1e-8);
		assertEquals(expected.y, ed50.lat, 1e-8);
		// Shows the shift was actually applied: an unshifted result would return the input
		// latitude of 48.
		assertTrue(Math.abs(ed50.lat - 48.0) > 1e-4);

		// The code is given without the "EPSG:" prefix here.
		GeoPoint nad27 = CrsFactory.fromCode("4267").toGeo(-96.0, 35.0, new GeoPoint());
		expected = wgs84("+proj=longlat +ellps=clrk66 +towgs84=-8,160,176", -96.0, 35.0);
		assertEquals(expected.x, nad27.lon, 1e-8);
		assertEquals(expected.y, nad27.lat, 1e-8);

		// UTM 33S: the central meridian 15 E at the equator, 10,000 km false northing.
		GeoPoint utm = CrsFactory.fromCode("EPSG:32733").toGeo(500000, 10000000, new GeoPoint());
		assertEquals(15.0, utm.lon, 1e-9);
		assertEquals(0.0, utm.lat, 1e-9);
	}

	@Test
	public void unknownCodeOrUnreadableTextThrows() {
		// Three texts must each throw CrsException: an unregistered code, WKT cut off mid-way, and
		// otherwise valid WKT whose projection name is replaced by one the factory does not know.
		for (String text : new String[] { "EPSG:1234", "PROJCS[\"x\",GEOGCS[", String.format(OSGB_WKT, "").replace("Transverse_Mercator", "Unknown") }) {
			try {
				CrsFactory.createCrs(text);
				fail("no CrsException for " + text);
			} catch (CrsException expected) {
				// expected
			}
		}
	}
}

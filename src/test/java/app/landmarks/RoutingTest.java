package app.landmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoutingTest {

	private static final String SERVICES = "landmarks.creator.auto_routing.services.";
	private static final List<GeoFix> POINTS = Arrays.asList(new GeoFix(4.83, 45.76), new GeoFix(4.86, 45.77), new GeoFix(4.9, 45.75));

	private RoutingServer server;

	@Before
	public void setUp() throws Exception {
		server = new RoutingServer();
		AppServices.init(RuntimeEnvironment.getApplication());
		for (String code : new String[] { "osrm", "osmr", "gogl", "oprs", "grho" }) {
			setting(SERVICES + code + ".url", server.getUrl());
		}
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static void setting(String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
	}

	private static void assertStraight(Track route, int method, double kmh, String source) {
		double meters = 0;
		for (int i = 1; i < POINTS.size(); i++) {
			meters += GeodesicUtil.distance(POINTS.get(i - 1), POINTS.get(i));
		}
		assertEquals(source, route.metadata().get("source"));
		assertEquals(POINTS.size(), route.positions().size());
		assertEquals(POINTS.get(1).lat, route.positions().get(1).lat, 1e-5);
		assertEquals(meters, route.metadata().getDouble("ar_distance", 0), meters / 100);
		assertEquals(meters / kmh * 3.6 * 1000, route.metadata().getDouble("ar_time", 0), meters / kmh * 3.6 * 10);
	}

	private static RoutingEngine engine(String code) {
		return RoutingFactory.createEngine(RuntimeEnvironment.getApplication(), code, new BackupMetadata());
	}

	@Test
	public void eachWebEngineAsksItsServiceInItsFormat() throws Exception {
		assertStraight(engine("osrm").route(POINTS, 10), 10, 50, "OSRM");
		assertStraight(engine("OSMR").route(POINTS, 30), 30, 15, "OSM routing");
		assertStraight(engine("Gogl").route(POINTS, 40), 40, 30, "Google");
		assertStraight(engine("OPRS").route(POINTS, 20), 20, 5, "openrouteservice");
		assertStraight(new GraphHopperRoutingEngine(new BackupMetadata()).route(POINTS, 20), 20, 5, "GraphHopper");
	}

	@Test
	public void unknownCodesAndGraphHopperWhileNotAllowedGiveAuto() {
		assertEquals("AUTO", engine("XXXX").getCode());
		assertEquals("AUTO", engine(null).getCode());
		assertEquals("AUTO", engine("GRHO").getCode());
		assertEquals("BRTR", engine("brtr").getCode());
		for (Object engine : RoutingFactory.createAllEngines(RuntimeEnvironment.getApplication(), new BackupMetadata())) {
			assertTrue(!"GRHO".equals(((RoutingEngine) engine).getCode()));
		}
	}

	@Test
	public void autoAsksTheRoutingAppFirstThenTheWebServicesInTurn() throws Exception {
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).setBindServiceCallsOnServiceConnectedDirectly(true);
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(BrtrRoutingEngine.PACKAGE, BrtrRoutingEngine.PACKAGE + ".BRouterService"), new RoutingServer.App());
		assertStraight(engine("AUTO").route(POINTS, 30), 30, 15, "BRouter");

		Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(null, null);
		setting(SERVICES + "osrm.url", server.getUrl() + "/down");
		assertStraight(engine("AUTO").route(POINTS, 10), 10, 50, "Google");
		try {
			engine("BRTR").route(POINTS, 10);
			throw new AssertionError("no routing app");
		} catch (IOException expected) {
		}
	}
}

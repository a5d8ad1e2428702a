package app.landmarks;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.openlocationcode.OpenLocationCode;

import java.util.function.Function;

/**
 * How locations are shown (AppServices.coordinates): the coordinate formats, registered at start
 * with the parsers that read them, and the display settings' choice of a primary and a secondary
 * format (each stored by key) and of the formats the coordinates page leaves out.
 */
public class CoordinateSettings {

	public static final String PRIMARY_KEY = "core.display.coordinates";
	public static final String SECONDARY_KEY = "core.display.coordinates_secondary";
	/** The keys of the formats the coordinates page leaves out, one a line. */
	public static final String DISABLED_KEY = "core.display.coordinates_disabled";

	private final TimeFormat timeFormat = new TimeFormat();
	/** Kept here: the preferences hold their listeners weakly. */
	private final SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
			if (PRIMARY_KEY.equals(key)) AppServices.selection.select(getKey());
		}
	};

	/** The format of the times that go with locations. */
	public TimeFormat getTimeFormat() {
		return timeFormat;
	}

	/** Registers the formats, degrees first, and follows the primary one: the search offers it first. */
	void attach(Context context, SharedPreferences prefs) {
		// degrees, with the lat/lon grids of 1°, 1′ and 1″, each where its steps fit the view
		add(context.getString(ResourceIds.settings_display_location_wgs84_degree),
				new MultiGridSystem(new GridSystem(new GeoCoordinateSystem("wgs84"), new DegreeGridDefinition()),
						new GridSystem(new GeoCoordinateSystem("wgs84"), new MinuteGridDefinition()),
						new GridSystem(new GeoCoordinateSystem("wgs84"), new SecondGridDefinition())),
				new Function<CoordinateSystem, AbstractLocationParser>() {
			@Override
			public AbstractLocationParser apply(CoordinateSystem cs) {
				return new DirectionalCoordinateParser(cs);
			}
		});
		add("Geo URI", new GeoCoordinateSystem("geouri"), new Function<CoordinateSystem, AbstractLocationParser>() {
			@Override
			public AbstractLocationParser apply(CoordinateSystem cs) {
				return new GeoUriParser(cs);
			}
		});
		add("Geohash", new GeoCoordinateSystem("geohash"), new Function<CoordinateSystem, AbstractLocationParser>() {
			@Override
			public AbstractLocationParser apply(CoordinateSystem cs) {
				return new GeohashParser(cs);
			}
		});
		add("Maidenhead Locator (QTH)", new GeoCoordinateSystem("maidenhead"), new Function<CoordinateSystem, AbstractLocationParser>() {
			@Override
			public AbstractLocationParser apply(CoordinateSystem cs) {
				return new GridSquareParser(cs);
			}
		});
		add("Open Location Code (OLC)", new GeoCoordinateSystem("olc"), new Function<CoordinateSystem, AbstractLocationParser>() {
			@Override
			public AbstractLocationParser apply(CoordinateSystem cs) {
				return new AbstractGeoParser(cs) {
					@Override
					public Object parse(GeocodeQuery query, String text) {
						final String code = StringUtils.toUpperCase(text).trim();
						if (!OpenLocationCode.isFullCode(code)) return null;
						final OpenLocationCode.CodeArea area = OpenLocationCode.decode(code);
						return new ParseResult(new CrsCacheEntry(new GeoFix(area.getCenterLongitude(), area.getCenterLatitude()), new Label(code)));
					}
				};
			}
		});
		add("MGRS (WGS84)", new MgrsCoordinateSystem("mgrs", CrsFactory.fromCode("EPSG:4326")), new Function<CoordinateSystem, AbstractLocationParser>() {
			@Override
			public AbstractLocationParser apply(CoordinateSystem cs) {
				return new GridReferenceParser(cs);
			}
		});
		add("MGRS (ED50)", new MgrsCoordinateSystem("mgrs_ed50", CrsFactory.fromCode("EPSG:4230")), new Function<CoordinateSystem, AbstractLocationParser>() {
			@Override
			public AbstractLocationParser apply(CoordinateSystem cs) {
				return new Ed50GridParser(cs);
			}
		});
		add("MGRS (NAD27)", new MgrsCoordinateSystem("mgrs_nad27", CrsFactory.fromCode("EPSG:4267")), new Function<CoordinateSystem, AbstractLocationParser>() {
			@Override
			public AbstractLocationParser apply(CoordinateSystem cs) {
				return new Nad27GridParser(cs);
			}
		});
		// TM75 / Irish Grid (EPSG:29903)
		final Datum tm75 = new Datum("TM75", new Ellipsoid("Airy Modified 1849", 6377340.189, 299.3249646),
				new double[] {482.5, -130.6, 564.6, -1.042, -0.214, -0.631, 8.15});
		final CrsTransform irishGrid = new TransformedProjection(ProjectionFactory.createProjection("EPSG:9807", "TM75 / Irish Grid",
				"EPSG:29903", tm75, new ProjectionDatum(-8, 53.5, 1.000035, 200000, 250000)),
				new DatumTransformFactory().create(tm75.getTransformParameters(), tm75));
		add("Irish Grid", new GridSystem(new ProjectedCoordinateSystem("irish", irishGrid, IrishGridConstants.letters),
				new IgGridDefinition(irishGrid)), new Function<CoordinateSystem, AbstractLocationParser>() {
			@Override
			public AbstractLocationParser apply(CoordinateSystem cs) {
				return new IrishGridParser(cs);
			}
		});
		add("Irish Grid (digits)", new GridSystem(new ProjectedCoordinateSystem("irish_digits", irishGrid, null),
				new GridDefinition(new GeoBounds(0, 500000, 500000, 0))), new Function<CoordinateSystem, AbstractLocationParser>() {
			@Override
			public AbstractLocationParser apply(CoordinateSystem cs) {
				return new DigitGridParser(cs);
			}
		});
		add("UTM (WGS84)", new UtmCoordinateSystem("utm", CrsFactory.fromCode("EPSG:4326")), new Function<CoordinateSystem, AbstractLocationParser>() {
			@Override
			public AbstractLocationParser apply(CoordinateSystem cs) {
				// E/N text names no zone: the one GridHelper's projection is set to (31 north).
				return new DirectionalCoordinateParser(cs, onDatum(cs, GridHelper.createProjection(cs.getProjection().getDatum())));
			}
		});
		// SK-42 (Pulkovo 1942, EPSG:4284) in Gauss–Krüger zones
		final Datum pulkovo = new Datum("Pulkovo 1942", new Ellipsoid("Krassowsky 1940", 6378245, 298.3),
				new double[] {23.92, -141.27, -80.9, 0, 0.35, 0.82, -0.12});
		add("SK-42 (Gauss–Krüger)", new SkCoordinateSystem("sk42", new GeodeticCrs(pulkovo,
				new DatumTransformFactory().create(pulkovo.getTransformParameters(), pulkovo))), new Function<CoordinateSystem, AbstractLocationParser>() {
			@Override
			public AbstractLocationParser apply(CoordinateSystem cs) {
				final TransverseMercatorProjection zone = SkProjectionFactory.create(cs.getProjection().getDatum());
				return new DirectionalCoordinateParser(cs, onDatum(cs, zone)) {
					/** The easting's millions are the zone number (SkProjectionFactory). */
					@Override
					protected ParseResult createResult(double easting, double northing) {
						SkProjectionFactory.setZone(zone, (int) Math.floor(easting / 1000000));
						return super.createResult(easting, northing);
					}

					/** SK-42's X is the northing and Y the easting (SkCoordinateSystem.format). */
					@Override
					protected ParseResult resolveCoordinates(double num1, char letter1, double num2, char letter2) {
						return super.resolveCoordinates(num1, letter1 == 'X' ? 'N' : letter1 == 'Y' ? 'E' : letter1,
								num2, letter2 == 'X' ? 'N' : letter2 == 'Y' ? 'E' : letter2);
					}
				};
			}
		});
		prefs.registerOnSharedPreferenceChangeListener(listener);
		AppServices.selection.select(getKey());
	}

	private static void add(String label, CoordinateSystem system, Function<CoordinateSystem, AbstractLocationParser> parser) {
		system.setParser(parser.apply(system));
		PreferenceRegistry.register(system.getId(), label, system);
	}

	/** The zone projection on the datum of the system's geographic base, shifted to WGS84 as the grid painters shift it. */
	private static CrsTransform onDatum(CoordinateSystem cs, TransverseMercatorProjection zone) {
		return new TransformedProjection(zone, new DatumTransformFactory().create(cs.getProjection().getTransformParameters(), zone.getDatum()));
	}

	/** The key of the primary format; the first registered one when the setting names none. */
	public String getKey() {
		return getPrimaryFormatter().getId();
	}

	public CoordinateSystem getPrimaryFormatter() {
		return PreferenceRegistry.getValue(AppServices.settings.getString(PRIMARY_KEY, null), true);
	}

	public boolean isSecondaryEnabled() {
		return getSecondaryFormatter() != null;
	}

	/** The key of the secondary format, null when there is none. */
	public String getSecondaryKey() {
		return AppServices.settings.getString(SECONDARY_KEY, null);
	}

	public CoordinateSystem getSecondaryFormatter() {
		return PreferenceRegistry.getValue(getSecondaryKey(), false);
	}

	/** Whether the coordinates page leaves the format with this key out. */
	public boolean isDisabled(String key) {
		return AppServices.settings.getList(DISABLED_KEY).contains(key);
	}
}

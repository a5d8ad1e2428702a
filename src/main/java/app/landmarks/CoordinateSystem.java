package app.landmarks;

/**
 * A coordinate format ("wgs84", "mgrs", ...) under its key: it writes points in its format, and as
 * the search's item of the same id it reads typed locations through its parser.
 */
public abstract class CoordinateSystem implements SearchItem {

	private final String key;
	private final CrsTransform projection;
	private AbstractLocationParser parser;
	private String value;

	protected CoordinateSystem(String key, CrsTransform projection) {
		this.key = key;
		this.projection = projection;
	}

	/** The WGS84 point in this format. */
	public abstract String format(GeoPoint point);

	/** The system whose coordinates the format writes. */
	public CrsTransform getProjection() {
		return projection;
	}

	/** The system's code, its key. */
	public String getCode() {
		return key;
	}

	@Override
	public String getId() {
		return key;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}

	public void setParser(AbstractLocationParser parser) {
		this.parser = parser;
	}

	/** The parser's ParseResult for the text, null when the system has none or the text is no location. */
	@Override
	public Object parse(GeocodeQuery query, String text) throws Exception {
		return parser != null ? parser.parse(query, text) : null;
	}
}

package app.landmarks;

/**
 * A place found by a search: its origin (a CacheEntry for a point, or an area), and whether the map
 * is to show it as a landmark (true by default) or only to go there.
 */
public class ParseResult {

	private final Object origin;
	private boolean displayed = true;

	public ParseResult(Object origin) {
		this.origin = origin;
	}

	public Object getOrigin() {
		return origin;
	}

	public boolean isDisplayed() {
		return displayed;
	}

	public void setDisplayed(boolean displayed) {
		this.displayed = displayed;
	}

	/** The origin's name, as the result lists show it. */
	@Override
	public String toString() {
		return origin instanceof CacheEntry ? ((CacheEntry) origin).nameOr("") : String.valueOf(origin);
	}
}

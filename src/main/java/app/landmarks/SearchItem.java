package app.landmarks;

/**
 * A kind of search the search dialog offers (a name search, a coordinate format): its id, the
 * text last searched with it, and the search itself, which runs off the UI thread.
 */
public interface SearchItem {

	String getId();

	/** The text last searched, kept between runs. */
	String getValue();

	void setValue(String value);

	/**
	 * Searches the text: a ParseResult, a list of them, or null when nothing is found. May throw
	 * when a service fails.
	 */
	Object parse(GeocodeQuery query, String text) throws Exception;
}

package app.landmarks;

import org.json.JSONTokener;

/** Reads JSON values out of a text (org.json's tokener). */
public class JsonStringReader extends JSONTokener {

	public JsonStringReader(String text) {
		super(text);
	}
}

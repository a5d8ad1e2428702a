package app.landmarks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A JSON object (over org.json) whose getters give null for a missing member or one of another type. */
public class JsonObject {

	private final JSONObject object;

	/** Reads an object from the reader. */
	public JsonObject(JsonStringReader reader) throws IOException {
		try {
			this.object = new JSONObject(reader);
		} catch (JSONException e) {
			throw new IOException("Bad JSON: " + e.getMessage(), e);
		}
	}

	JsonObject(JSONObject object) {
		this.object = object;
	}

	/** The member as text (a number or object as its JSON text), null when missing or null. */
	public String getString(String key) {
		return object.isNull(key) ? null : object.optString(key);
	}

	public JsonObject getObject(String key) {
		final JSONObject value = object.optJSONObject(key);
		return value != null ? new JsonObject(value) : null;
	}

	public JsonArray getArray(String key) {
		final org.json.JSONArray value = object.optJSONArray(key);
		return value != null ? new JsonArray(value) : null;
	}

	/** The member names, in the order of the text. */
	public List<String> keys() {
		final List<String> keys = new ArrayList<>();
		for (Iterator<String> i = object.keys(); i.hasNext(); ) {
			keys.add(i.next());
		}
		return keys;
	}
}

package app.landmarks;

import org.json.JSONArray;
import org.json.JSONObject;

/** A JSON array (over org.json) whose getters give null, or NaN, for an item of another type. */
public class JsonArray {

	private final JSONArray array;

	JsonArray(JSONArray array) {
		this.array = array;
	}

	public int size() {
		return array.length();
	}

	public JsonArray getArray(int index) {
		final JSONArray value = array.optJSONArray(index);
		return value != null ? new JsonArray(value) : null;
	}

	public JsonObject getObject(int index) {
		final JSONObject value = array.optJSONObject(index);
		return value != null ? new JsonObject(value) : null;
	}

	public double getDouble(int index) {
		return array.optDouble(index);
	}
}

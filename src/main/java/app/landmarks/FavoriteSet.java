package app.landmarks;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A favorite set of maps: its attributes hold its name, whether it is active (shown on the map)
 * and its maps, saved as the layers are (Map_Painter_Nb, Map_Painter_0... "tag:spec"). Its key
 * is its name: saving a set under the key of another asks to replace it.
 */
public class FavoriteSet {

	private final Attributes attributes;

	FavoriteSet(Attributes attributes) {
		this.attributes = attributes;
	}

	/** Attributes for a new set named name, with the values of extra (none for null). */
	public static Attributes createAttributes(String name, Attributes extra) {
		final Attributes attributes = new Attributes();
		if (extra != null) attributes.putAll(extra);
		if (name != null) attributes.put("name", name);
		return attributes;
	}

	/** A set of the maps shown on the map, with params (its name); null when none is shown. */
	public static FavoriteSet create(Context context, Attributes params, MapController map) {
		return create(context, params, map, map.getLayers());
	}

	/** A set of the layers, with params (its name); null when there is none. */
	public static FavoriteSet create(Context context, Attributes params, MapController map, ArrayList<MapLayer> layers) {
		final Attributes attributes = createAttributes(null, params);
		int count = 0;
		for (MapLayer layer : layers) {
			final Object saved = EventRegistry.query(map.getEvents().onPainterSaved, layer);
			if (saved instanceof String) {
				attributes.put("Map_Painter_" + count++, (String) saved);
			}
		}
		attributes.putInt("Map_Painter_Nb", count);
		return count > 0 ? new FavoriteSet(attributes) : null;
	}

	/** A set written as Attributes (versions 3 and 4). */
	public static FavoriteSet read(Context context, DataInputStream in, int version) throws IOException {
		return new FavoriteSet(Attributes.read(in, new Attributes()));
	}

	/**
	 * A set of the old files (versions 1 and 2): its name, whether it is active (version 2 only),
	 * the count of its maps and each map's "tag:spec".
	 */
	public static FavoriteSet readLegacy(Context context, DataInputStream in, int version) throws IOException {
		final Attributes attributes = createAttributes(in.readUTF(), null);
		if (version >= 2) attributes.putBoolean("active", in.readBoolean());
		final int count = in.readInt();
		for (int i = 0; i < count; i++) {
			attributes.put("Map_Painter_" + i, in.readUTF());
		}
		attributes.putInt("Map_Painter_Nb", count);
		return new FavoriteSet(attributes);
	}

	/** Whether the layers can be shown and hidden at once: they are all there. */
	public static boolean isToggleable(ArrayList<MapLayer> layers) {
		return !layers.contains(null);
	}

	public Attributes getAttributes() {
		return attributes;
	}

	public String getKey() {
		return attributes.getValue("name");
	}

	public String getName() {
		return attributes.getValue("name");
	}

	/** The name, or fallback when the set has none. */
	public String getName(String fallback) {
		return StringUtils.isEmpty(getName()) ? fallback : getName();
	}

	public void setName(String name) {
		attributes.put("name", name);
	}

	public boolean isActive() {
		return attributes.getBoolean("active", false);
	}

	public void setActive(boolean active) {
		attributes.putBoolean("active", active);
	}

	/** A locked set is shown, never hidden, by a toggle. */
	public boolean isLocked() {
		return attributes.getBoolean("locked", false);
	}

	/** Marks the set as used now. */
	public void updateState() {
		attributes.put("used", System.currentTimeMillis());
	}
}

package app.landmarks;

/**
 * What a map layer shows: its name, description and copyright, the kind of map (a text id), whether
 * it is a layer over other maps or an outline map of an area, and the point it starts at.
 */
public interface LayerInfo {

	String getName();

	String getDescription();

	String getCopyright();

	int getType();

	boolean isLayer();

	boolean isOutline();

	/** Whether it comes from the same source (the same map) as the other, null for none. */
	boolean isSameSource(LayerInfo source);

	/** The point the map starts at, null if it gives none. */
	GeoPoint getPoint();

	/** Whether its tiles may be printed (asked while the flag Core.GoogleMapsLimitations is on). */
	boolean isPrintable();
}

package app.landmarks;

/**
 * What draws a map item on the map.
 */
public interface Painter {

	public MapItem getItem();
}

package app.landmarks;

/**
 * Makes the painter of a map item and shows it in a slot of the painter registry (the elevation
 * manager does it for its maps).
 */
public interface PainterFactory {

	void showMapItem(ElevationMapItem item, int slot);
}

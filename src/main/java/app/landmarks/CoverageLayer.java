package app.landmarks;

/**
 * A map layer whose tiles a disk cache keeps, so that the storage coverage can be shown.
 */
public interface CoverageLayer {

	/** Whether the cache holds the tile x, y of zoom level z. */
	boolean isTileStored(int x, int y, int z);
}

package app.landmarks;

/**
 * The painters drawn over the map in the primary and secondary places (the grids of the primary
 * and the secondary coordinate format), null where none is shown.
 */
public interface MapPainterService {

	MapPainter getPrimaryPainter();

	MapPainter getSecondaryPainter();
}

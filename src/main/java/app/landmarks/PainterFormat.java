package app.landmarks;

/**
 * How an interpolating painter lays out the tiles it paints; the painters that name one bring its
 * members.
 */
public interface PainterFormat {
}

package app.landmarks;

/**
 * A path that closes on itself around a surface (a polygon).
 */
public interface Area extends Path {
}

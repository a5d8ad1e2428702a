package app.landmarks;

/**
 * What a landmark gives the map to look for it; an alert is its own.
 */
public interface GeoQuery {
}

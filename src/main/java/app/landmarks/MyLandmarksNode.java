/*
 * Marker type that isActive checks to recognize a My Landmarks place.
 */
package app.landmarks;

public interface MyLandmarksNode
    extends Entry
{
}

/*
 * Empty Marker implementation that adds no members or behavior.
 */
package app.landmarks;

class NoOpCallback implements Marker {
}

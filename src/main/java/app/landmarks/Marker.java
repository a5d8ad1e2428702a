/*
 * Declares no members; implementing it adds only the type.
 */
package app.landmarks;

interface Marker {
}

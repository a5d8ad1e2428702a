/*
 * Declares no methods, so implementing it adds only a type tag.
 */
package app.landmarks;

public interface AccessListener {
}

/*
 * Callback that receives each accepted fix with the name of its source.
 */
package app.landmarks;

public interface FixListener {

    void onFix(String provider, MapLocation fix);
}

/*
 * Receives the outcome of a short-link lookup: the resolved location or the error.
 */
package app.landmarks;

public interface ShortUrlListener {

    void onUrlResolved(String longUrl);

    void onUrlFailed(Throwable ex);

}

package app.landmarks;

/**
 * Takes a picture for a PictureListener; when it cannot (no app for it), the fallback task runs
 * if one is given.
 */
public interface PictureProvider {

	void start(boolean withFallback, BackgroundTask fallback);
}

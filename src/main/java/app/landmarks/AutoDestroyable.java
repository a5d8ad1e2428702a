package app.landmarks;

/**
 * A view that lets go of what it holds once it leaves the window (PlaceView tells it).
 */
public interface AutoDestroyable {

	void onAutoDestroy();
}

package app.landmarks;

/**
 * Loads what a page needs to show a place, off the UI thread, into the state holder's store; the
 * loading view shows its progress. The page shows the place again once it is done.
 */
public interface ExplorerLoader {

	void load(ExplorerStateHolder stateHolder, LoadingPlaceView shell);
}

/*
 * Event keys used by an ExplorerPresenter: created is fired when an explorer is created, and the
 * two place keys are passed to PlaceSaver and PlaceRestorer.
 */
package app.landmarks;

public class ExplorerEvents extends EventRegistry
    {
    public final EventKey created       = new EventKey("onExplorerCreated");
    public final EventKey placeRestored = new EventKey("onExplorerPlaceRestored");
    public final EventKey placeSaved    = new EventKey("onExplorerPlaceSaved");
    }

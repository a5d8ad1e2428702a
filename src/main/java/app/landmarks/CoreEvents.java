package app.landmarks;

/**
 * Events of the landmarks core (FeatureSet.getEvents): displayResultEvent carries a ParseResult,
 * a place found by a search, for the map to show; added/details/selected fill items' details.
 */
public class CoreEvents extends EventRegistry {

	public final EventKey displayResultEvent = new EventKey("onDisplayResult");
	/** Dispatched with an ItemNode to fill: the first part that knows its item takes it. */
	public final EventKey added = new EventKey("onItemAdded");
	/** Fired with an item and the list (ArrayList of MetadataField) of its detail lines. */
	public final EventKey details = new EventKey("onItemDetails");
	/** Fired with an ItemNode and its item when an item is selected (technical rows when debugging). */
	public final EventKey selected = new EventKey("onItemSelected");
	/** Fired with an ExplorerContext and a MapObject (a landmark) while its actions are listed. */
	public final EventKey landmarkActions = new EventKey("onLandmarkActions");
	/** Queried with the two parts of an object's id text and a GeocodeQuery (or null): the MapObject. */
	public final EventKey objectLookup = new EventKey("onObjectLookup");
	/** Queried with a MapObject: its id text ("part:part"), null when it has none. */
	public final EventKey idLookup = new EventKey("onIdLookup");

	/** Placemark menu hooks: fired with the MapPanel, the DetailBlock and the Feature of its details. */
	public final EventKey waypointDetails = new EventKey("onWaypointDetails");
	public final EventKey attributeDetails = new EventKey("onAttributeDetails");
	/** Fired with a Feature and the list (ArrayList) of the attribute keys its menu shows. */
	public final EventKey attributeKeys = new EventKey("onAttributeKeys");

	@Override
	public void registerEvents() {
		register(new EventKey[] { landmarkActions, objectLookup, idLookup });
		register(new EventKey[] { displayResultEvent, added, details, selected, waypointDetails, attributeDetails, attributeKeys });
	}
}

package app.landmarks;

/**
 * A map of the maps page (a map set or a group of them), on the page's place.
 */
public class MapPlaceItem extends PlaceEntry {

	private final MapNode node;

	public MapPlaceItem(Place place, MapNode node) {
		super(place);
		this.node = node;
	}

	public MapNode getNode() {
		return node;
	}
}

package app.landmarks;

/**
 * Asks the maps page to open a map file in the text editor; the list keeps its position.
 */
public class MapEditRequest extends Place {

	private final MapConfig map;
	private final int position;

	public MapEditRequest(MapConfig map, int position) {
		this.map = map;
		this.position = position;
	}

	public MapConfig getMap() {
		return map;
	}

	public int getPosition() {
		return position;
	}

	@Override
	public CharSequence getTitle() {
		return map.getFile().getName();
	}
}

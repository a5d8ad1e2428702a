package app.landmarks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The community maps the maps service offers.
 */
public class CommunityMapList {

	private final ArrayList<CommunityMap> maps = new ArrayList<>();

	public void add(CommunityMap map) {
		maps.add(map);
	}

	public ArrayList<CommunityMap> getMaps() {
		return maps;
	}

	/** The entries of the list. */
	public int getMapCount() {
		return maps.size();
	}

	/** The maps the entries' files hold together. */
	public int getTotalCount() {
		int total = 0;
		for (CommunityMap map : maps) {
			total += map.getCount();
		}
		return total;
	}

	public void sortMaps(Comparator comparator) {
		Collections.sort(maps, comparator);
	}

	/** Whether the service changed the map of this id after the date (ms) of the copy at hand. */
	public boolean isUpdateAvailable(int id, long date) {
		for (CommunityMap map : maps) {
			if (map.getId() == id) {
				return map.getDate() > date;
			}
		}
		return false;
	}
}

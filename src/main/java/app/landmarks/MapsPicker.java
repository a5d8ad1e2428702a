package app.landmarks;

import android.content.Context;

import java.util.ArrayList;

/**
 * Chooses maps from the maps page: it holds the page's maps until released (a workspace's title
 * change), and shows the one picked: a group's sets together, a set through the outbound check.
 */
public class MapsPicker {

	private final OnlineMapsManager2 manager;
	private ArrayList<MapNode> maps;

	public MapsPicker(Context context, ScreenUiController screen, MapsSubmenu submenu, OnlineMapsManager2 manager) {
		this.manager = manager;
	}

	public synchronized ArrayList<MapNode> getMaps() {
		if (maps == null) maps = manager.createDataSource().load(manager.getWorkspace());
		return maps;
	}

	public void pick(ExplorerPage page, MapNode map) {
		if (map instanceof MapSetGroup) {
			manager.displayMapSet(page, (MapSetGroup) map, 0);
		} else {
			manager.updateMap(page, (MapSet) map, 0);
		}
	}

	public synchronized void release() {
		maps = null;
	}
}

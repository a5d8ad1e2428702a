package app.landmarks;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a landmark tree as LandmarkWalker walks it: a folder, whose children are the nodes of
 * its group's entries, or (in the subclasses) one entry. Areas have no node.
 */
public class TreeNodes {

	private final List<TreeNodes> children = new ArrayList<>();
	private final boolean folder;
	private boolean visited;

	protected TreeNodes(boolean folder) {
		this.folder = folder;
	}

	/** The folder node of the group, with the nodes of its entries. */
	public static TreeNodes of(LandmarkGroup group) {
		final TreeNodes node = new TreeNodes(true);
		for (int i = 0; i < group.entryCount(); i++) {
			final Object entry = group.entryAt(i);
			switch (group.kindAt(i)) {
				case LandmarkFiles.FOLDER: node.children.add(of((LandmarkGroup) entry)); break;
				case LandmarkFiles.POINT: node.children.add(new WaypointNode((CacheEntry) entry)); break;
				case LandmarkFiles.POINTS: node.children.add(new WaypointFolderNode((Route) entry)); break;
				case LandmarkFiles.ROUTE: node.children.add(new RouteNode((Route) entry)); break;
				case LandmarkFiles.TRACK: node.children.add(new TrackNode((MultiSegmentTrack) entry)); break;
				default: break;
			}
		}
		return node;
	}

	public boolean isFolder() {
		return folder;
	}

	public List<TreeNodes> children() {
		return children;
	}

	/** Tells the walker that the node was dealt with as a whole: it does not walk into it. */
	public void markVisited() {
		visited = true;
	}

	public boolean isVisited() {
		return visited;
	}
}

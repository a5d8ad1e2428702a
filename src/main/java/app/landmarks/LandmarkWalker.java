package app.landmarks;

import java.io.IOException;

/**
 * Walks a landmark tree (TreeNodes) for a LandmarkVisitor. What it hands on is chosen before the
 * walk: start clears the choice, beginRoot adds the entries at the top, beginFolders the folders'
 * entries, beginTail the routes and tracks (collected to go after the waypoints). A node marked
 * visited is not walked into; an entry that fails with a runtime error goes to onVisitError.
 */
public class LandmarkWalker {

	private final LandmarkVisitor visitor;
	private final ModuleData module;
	private boolean root, folders, tail;

	/** module: the file the tree was read from, for the error reports; may be null. */
	public LandmarkWalker(LandmarkVisitor visitor, ModuleData module) {
		this.visitor = visitor;
		this.module = module;
	}

	public void start() {
		root = folders = tail = false;
	}

	public void beginRoot() {
		root = true;
	}

	public void beginFolders() {
		folders = true;
	}

	public void beginTail() {
		tail = true;
	}

	/** Walks the children of node, the top of the tree when top is set. */
	public void walk(TreeNodes node, boolean top) throws IOException {
		for (TreeNodes child : node.children()) {
			if (child.isVisited()) {
				continue;
			}
			try {
				if (child.isFolder()) {
					if (folders) {
						walk(child, false);
					}
				} else if (top ? root : folders) {
					visit(child, top);
				}
			} catch (RuntimeException e) {
				visitor.onVisitError(module, e);
			}
		}
	}

	private void visit(TreeNodes node, boolean top) throws IOException {
		if (node instanceof WaypointNode) {
			visitor.visitWaypoint((WaypointNode) node);
		} else if (node instanceof WaypointFolderNode) {
			visitor.visitWaypointsFolder((WaypointFolderNode) node);
			if (!node.isVisited()) {
				walk(node, top);
			}
		} else if (node instanceof RouteNode && tail) {
			visitor.collectRoute((RouteNode) node);
		} else if (node instanceof TrackNode && tail) {
			visitor.collectTrack((TrackNode) node);
		}
	}
}

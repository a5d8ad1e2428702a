package app.landmarks;

import java.io.IOException;

/** What LandmarkWalker hands the nodes of a landmark tree to. */
public abstract class LandmarkVisitor {

	public abstract void visitWaypoint(WaypointNode node) throws IOException;

	/** A point collection; unless the visitor marks it visited, its waypoints are visited one by one. */
	public abstract void visitWaypointsFolder(WaypointFolderNode node) throws IOException;

	public abstract void collectRoute(RouteNode node) throws IOException;

	public abstract void collectTrack(TrackNode node) throws IOException;

	/** An entry of the module (null: no file) failed with exc; the walk goes on. */
	public abstract void onVisitError(ModuleData module, Throwable exc);
}

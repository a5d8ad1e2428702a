package app.landmarks;

import java.io.File;
import java.io.IOException;

/**
 * The paths of the landmark files (FeatureSet.getPaths): the current one (followed), and the
 * answers to the id look-ups, by which a saved selection finds its path again: a path's id text,
 * and the track or route that an id's parts (rank, file) name.
 */
public class PathRegistry implements EventListener {

	private final CoreEvents events;
	private PathObject current;

	public PathRegistry(CoreEvents events) {
		this.events = events;
		events.idLookup.addListener(this);
		events.objectLookup.addListener(this);
	}

	public PathObject getCurrent() {
		return current;
	}

	public void setCurrent(PathObject path) {
		current = path;
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		if (key == events.idLookup) {
			if (data.get(0) instanceof PathObject && ((PathObject) data.get(0)).getId().isValid()) {
				data.setResult(((PathObject) data.get(0)).getId().toString());
			}
		} else if (key == events.objectLookup) {
			try {
				final ObjectId id = new ObjectId((String) data.get(1), Integer.parseInt((String) data.get(0)));
				final LandmarkGroup root = LandmarkFiles.readBackup(new File(id.getFile())).root();
				if (id.getIndex() < root.entryCount()) {
					final int kind = root.kindAt(id.getIndex());
					if (kind == LandmarkFiles.TRACK) data.setResult(new TrackPath(id, (Track) root.entryAt(id.getIndex())));
					else if (kind == LandmarkFiles.ROUTE) data.setResult(new TrackRoute(id, (Route) root.entryAt(id.getIndex())));
				}
			} catch (IOException | NumberFormatException e) {
				Log.error(this, e, "objectLookup");
			}
		}
	}
}

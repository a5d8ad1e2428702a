package app.landmarks;

/** A landmark that is a path (a track, a route) with its id, which a follow-path selection keeps. */
public abstract class PathObject implements MapObject, Path {

	private final ObjectId id;

	protected PathObject(ObjectId id) {
		this.id = id;
	}

	public ObjectId getId() {
		return id;
	}
}

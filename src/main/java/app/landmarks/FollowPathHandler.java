package app.landmarks;

/** The map's selection while a path is followed: the path and the settings it is followed with. */
public class FollowPathHandler extends MapSelection {

	private final PathObject path;
	private final FollowPathSettings settings;

	public FollowPathHandler(AppContext app, FeatureSet features, PathObject path, FollowPathSettings settings) {
		this.path = path;
		this.settings = settings;
	}

	@Override
	public PathObject getTarget() {
		return path;
	}

	public ObjectId getPathId() {
		return path.getId();
	}

	public FollowPathSettings getSettings() {
		return settings;
	}

	/** Takes the values of the settings (the path and its direction stay). */
	public void applySettings(FollowPathSettings values) {
		settings.copyFrom(values);
	}
}

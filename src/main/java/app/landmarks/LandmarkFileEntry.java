package app.landmarks;

import java.io.File;

/**
 * A landmark of a landmark file as the explorer lists it: its title (its name, else its kind) and
 * kind; the filters read its path (get), the item actions its landmark.
 */
public class LandmarkFileEntry extends BaseEntry implements ListItem {

	final File file;
	final int index;
	final int kind;
	final Object landmark;

	public LandmarkFileEntry(File file, int index, int kind, Object landmark) {
		this.file = file;
		this.index = index;
		this.kind = kind;
		this.landmark = landmark;
	}

	@Override
	public CharSequence getTitle() {
		final BackupMetadata fields = landmark instanceof Feature ? ((Feature) landmark).getAttributes()
				: landmark instanceof Route ? ((Route) landmark).metadata() : ((LandmarkGroup) landmark).metadata();
		final String name = fields != null ? fields.getValue("name") : null;
		return StringUtils.isEmpty(name) ? getSubtitle() : name;
	}

	/** The name of its kind. */
	@Override
	public CharSequence getSubtitle() {
		switch (kind) {
			case LandmarkFiles.FOLDER:
				return Resources.getString(ResourceIds.core_explorer_name_folder);
			case LandmarkFiles.POINTS:
				return Resources.getString(ResourceIds.landmarks_explorer_name_set);
			case LandmarkFiles.ROUTE:
				return Resources.getString(ResourceIds.landmarks_explorer_name_path);
			case LandmarkFiles.TRACK:
				return Resources.getString(ResourceIds.landmarks_explorer_name_track);
			case LandmarkFiles.POLYGON:
				return Resources.getString(ResourceIds.landmarks_explorer_name_area);
			default:
				return Resources.getString(ResourceIds.landmarks_explorer_name_waypoint);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T get(Class<T> type) {
		return type.isInstance(landmark) ? (T) landmark : null;
	}

	@Override
	public ProximityItemSource getLandmark() {
		return get(ProximityItemSource.class);
	}
}

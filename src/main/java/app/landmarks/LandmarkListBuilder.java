package app.landmarks;

import java.util.ArrayList;

/** Finds where a new landmark of a type can go in the landmark storage. */
public class LandmarkListBuilder {

	protected final HostContext context;
	protected final RequestPipeline landmarkSource;

	public LandmarkListBuilder(HostContext context, RequestPipeline landmarkSource, Object filter) {
		this.context = context;
		this.landmarkSource = landmarkSource;
	}

	/** Whether the item can take a landmark of the type: a folder or a target. */
	protected boolean isAcceptable(Class type, ItemReference item) {
		return item != null && (item.getValue() instanceof StorageFolder || item.getValue() instanceof StorageTarget);
	}

	/** The place last picked (when asked for), else the default landmark folder; null if it can't be written. */
	protected ItemReference findDefaultLandmark(Class type, boolean usePreviousPlace) {
		if (usePreviousPlace && isAcceptable(type, landmarkSource.getSelected())) {
			return landmarkSource.getSelected();
		}
		final StorageFolder folder = ImportDefaults.getDefaultFolder();
		return folder.check(true) ? new ItemReference(folder) : null;
	}

	/** Puts the row of the item (else of the default place) first in the targets; null if there is none. */
	protected PickerEntry addLandmarkItem(ArrayList targets, Class type, ItemReference item) {
		final ItemReference target = isAcceptable(type, item) ? item : findDefaultLandmark(type, false);
		if (target == null) {
			return null;
		}
		final PickerEntry entry = new PickerEntry(target);
		targets.add(0, entry);
		return entry;
	}
}

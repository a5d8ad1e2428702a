package app.landmarks;

import java.util.ArrayList;

public final class PickerEntries {

	private PickerEntries() {
	}

	/** The rows of the items that can take the landmark: folders and storage targets. */
	public static ArrayList build(Object landmark, ArrayList items) {
		final ArrayList entries = new ArrayList();
		for (Object item : items) {
			final Object value = ((ItemReference) item).getValue();
			if (value instanceof StorageFolder || value instanceof StorageTarget) {
				entries.add(new PickerEntry((ItemReference) item));
			}
		}
		return entries;
	}
}

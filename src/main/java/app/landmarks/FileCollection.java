package app.landmarks;

import java.util.ArrayList;

/** The files of a folder that formats claimed for import, with the actions that import or open them. */
public class FileCollection extends ArrayList<Object> {

	private final LandmarkFileActions actions;

	public FileCollection(LandmarkFileActions actions) {
		this.actions = actions;
	}

	public LandmarkFileActions getActions() {
		return actions;
	}

	/** The items of the type. */
	public ArrayList getAllOf(Class type) {
		final ArrayList all = new ArrayList();
		for (Object item : this) {
			if (type.isInstance(item)) all.add(item);
		}
		return all;
	}
}

package app.landmarks;

import java.util.ArrayList;

/**
 * What a feature's fields tell beyond their values.
 */
public final class Metadata {

	private Metadata() {
	}

	/** The paths of its pictures (the "picture" field, one a line), null when it has none. */
	public static ArrayList getPicturePaths(Feature feature) {
		final BackupMetadata attributes = feature.getAttributes();
		if (attributes == null || !attributes.has("picture")) return null;
		return new ArrayList<String>(attributes.values("picture"));
	}
}

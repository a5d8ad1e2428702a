package app.landmarks;

/** Points kept together as one landmark (a GeoJSON MultiPoint); exported as separate waypoints. */
public class PointCollection extends Route {

	public PointCollection(BackupMetadata metadata) {
		super(metadata);
	}
}

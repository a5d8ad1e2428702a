package app.landmarks;

/**
 * A track whose points go round a surface (a polygon drawn as a track).
 */
public class AreaTrack extends Track implements Area {

	public AreaTrack(BackupMetadata metadata) {
		super(metadata);
	}
}

package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * A map drawn from the elevation data (heights, terrain, hillshade, slopes...), kept in a map
 * folder; an overlay is drawn over the other maps rather than in place of them.
 */
public class ElevationMapLayer extends ElevationSourceItem {

	private final MapFolder folder;
	private final boolean overlay;

	public ElevationMapLayer(MapFolder folder, String name, String label, Drawable icon, boolean overlay) {
		super(name, label, icon);
		this.folder = folder;
		this.overlay = overlay;
	}

	public MapFolder getFolder() {
		return folder;
	}

	public boolean isOverlay() {
		return overlay;
	}
}

package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * A map item that keeps its icon.
 */
public abstract class MapItemBase implements MapItem {

	private Drawable icon;

	@Override
	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
}

package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * A map that can be listed and shown: its name (the key painters are chosen by), the label shown,
 * its icon and the size of its stored data as text.
 */
public interface MapItem {

	public String getName();

	public String getLabel();

	public Drawable getIcon();

	public String getSizeText();

	public boolean isDisplayable();
}

/*
 * Returns the given drawable untouched, with no conversion or copy made.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

class DrawableHelper3
	{
	/**
	 * Returns the drawable unchanged
	 */

	public static Drawable toDrawable (android.graphics.drawable.Drawable drawable)
		{
		return drawable;
		}
	}

package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * Makes the clipboard's entries: a cut item moves itself where it is dropped.
 */
public final class MenuEntryFactory {

	private MenuEntryFactory() {
	}

	public static ActionEntry create(CharSequence title, Drawable icon, Object item, MoveListener listener) {
		return new ActionEntry(title, icon, item, listener, true);
	}
}

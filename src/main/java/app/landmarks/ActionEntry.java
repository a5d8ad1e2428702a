package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * An item on an explorer's clipboard (MenuEntryFactory.create): its title and icon, the object it
 * stands for, and whether the object itself moves where it is dropped (a cut: link) or a copy.
 * The move listener, if any, hears when a move starts and ends.
 */
public class ActionEntry {

	private final CharSequence title;
	private final Drawable icon;
	private final Object object;
	private final MoveListener listener;
	private final boolean link;

	public ActionEntry(CharSequence title, Drawable icon, Object object, MoveListener listener, boolean link) {
		this.title = title;
		this.icon = icon;
		this.object = object;
		this.listener = listener;
		this.link = link;
	}

	public CharSequence getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}

	/** The object when it is of the type, else null. */
	public Object getAs(Class type) {
		return type.isInstance(object) ? object : null;
	}

	public boolean isLink() {
		return link;
	}

	public void notifyStart(boolean isLinked) {
		if (listener != null) {
			listener.onStart(isLinked);
		}
	}

	public void notifyFinish(boolean isLinked) {
		if (listener != null) {
			listener.afterMove(isLinked);
		}
	}
}

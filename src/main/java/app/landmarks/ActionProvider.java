package app.landmarks;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * An action a feature offers in a CategoryGroup: its id, title, icon and what a tap runs (the
 * listener is told the id). createItem makes its menu row.
 */
public class ActionProvider {

	private final int id;
	private final int titleId;
	private final int iconId;
	private final ClickListener listener;
	private Drawable icon;

	private ActionProvider(int id, int titleId, int iconId, ClickListener listener) {
		this.id = id;
		this.titleId = titleId;
		this.iconId = iconId;
		this.listener = listener;
	}

	public static ActionProvider create(int id, int titleId, int iconId, ClickListener listener) {
		return new ActionProvider(id, titleId, iconId, listener);
	}

	/** An action with a ready icon; the list menus show its title alone, not the description. */
	public static ActionProvider create(int id, int titleId, int descriptionId, Drawable icon, ClickListener listener) {
		final ActionProvider action = new ActionProvider(id, titleId, 0, listener);
		action.icon = icon;
		return action;
	}

	public int getId() {
		return id;
	}

	public MenuItem createItem(Context context) {
		return icon != null ? new MenuItem(id, context.getText(titleId), icon, listener)
				: new MenuItem(id, context.getText(titleId), iconId, listener);
	}
}

package app.landmarks;

import android.content.Context;

/**
 * Makes the agent's status notifications, one Notifications per notification id.
 */
public class NotificationsFactory {

	private final Context context;

	public NotificationsFactory(Context context) {
		this.context = context;
	}

	public Notifications create(int id) {
		return new Notifications(context, id);
	}
}

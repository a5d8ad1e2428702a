package app.landmarks;

import android.content.Context;
import android.content.Intent;

/**
 * The intents by which other apps command the app: an action "<package>.<NAME>" is the command
 * NAME, raised on getEvents().commandReceived.
 */
public class BundleControl {

	private final CommandEvents events = (CommandEvents) EventRegistry.bindAll(new CommandEvents());

	public CommandEvents getEvents() {
		return events;
	}

	/** The intent's action without the app's package prefix ("TRACKER_START"); null for another action. */
	public static String getAction(Context context, Intent intent) {
		final String action = intent.getAction();
		final String prefix = context.getPackageName() + ".";
		return action != null && action.startsWith(prefix) ? action.substring(prefix.length()) : null;
	}

	/** Dispatches the intent's command, if it carries one; true when a listener took it. */
	public boolean dispatch(Context context, Intent intent) {
		final String command = getAction(context, intent);
		return command != null && EventRegistry.dispatch(events.commandReceived, command, intent);
	}
}

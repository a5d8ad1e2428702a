package app.landmarks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's help in the browser.
 */
public final class HelpLauncher {

	private HelpLauncher() {
	}

	/** The topic's page: the topic itself when it is a URL, else its page on the help site (setting core.help.url). */
	public static void showHelp(Context context, String topic) {
		final String url = topic.contains("://") ? topic
				: AppServices.settings.getString("core.help.url", "https://srv.mapsapp.example/help/") + topic;
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}

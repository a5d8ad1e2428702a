package app.landmarks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the device's network: online on a free connection, or on a metered one.
 */
public final class ConnectivityCheck {

	private ConnectivityCheck() {
	}

	private static ConnectivityManager manager() {
		return (ConnectivityManager) AppResources.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	private static boolean isConnected() {
		final NetworkInfo network = manager().getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	/** Connected, on a connection that is not metered. */
	public static boolean isOnline() {
		return isConnected() && !manager().isActiveNetworkMetered();
	}

	/** Connected, on a metered connection (mobile data). */
	public static boolean isMetered() {
		return isConnected() && manager().isActiveNetworkMetered();
	}
}

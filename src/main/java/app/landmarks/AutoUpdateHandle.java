package app.landmarks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Tells the listener, on the host's UI thread, each time a network becomes available, until
 * Refs.release lets it go (Platform.startAutoUpdate).
 */
public class AutoUpdateHandle extends ConnectivityManager.NetworkCallback implements Detachable {

	private final HostContext host;
	private final VisibilityListener listener;
	private final ConnectivityManager connectivity;

	public AutoUpdateHandle(HostContext host, VisibilityListener listener) {
		this.host = host;
		this.listener = listener;
		this.connectivity = (ConnectivityManager) host.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		connectivity.registerDefaultNetworkCallback(this);
	}

	@Override
	public void onAvailable(Network network) {
		host.post(new Runnable() {
			@Override
			public void run() {
				listener.onVisibilityChanged(true);
			}
		});
	}

	@Override
	public void unregister() {
		connectivity.unregisterNetworkCallback(this);
	}
}

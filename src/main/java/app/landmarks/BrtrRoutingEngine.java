/*
 * Routes through another app's bound service by a raw Binder call. route binds, waits on a latch
 * for the connection, writes the parameter bundle into a parcel and reads a JSON string back. It
 * turns that string into a track with its length and time. Failures come out as IOException, and
 * finally releases the parcels and the binding.
 */
package app.landmarks;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The on-device routing app (BRouter), asked through its bound service: getTrackFromParams with
 * lonlats "lon,lat|lon,lat", the vehicle v and trackFormat json answers a GeoJSON feature whose
 * properties give track-length (m) and total-time (s). Not installed: an IOException. Asks from a
 * worker thread (the connection arrives on the main thread).
 */
public class BrtrRoutingEngine extends RoutingEngine {

	static final String PACKAGE = "btools.routingapp";
	static final String DESCRIPTOR = "btools.routingapp.IBRouterService";

	private final Context context;

	public BrtrRoutingEngine(Context context, BackupMetadata prefs) {
		super("BRTR", "BRouter", prefs);
		this.context = context;
	}

	@Override
	public Track route(List<GeoFix> points, int method) throws IOException {
		// The one-element array lets the callback hand the binder to this thread. The latch blocks
		// route until the binder arrives.
		final IBinder[] service = new IBinder[1];
		final CountDownLatch connected = new CountDownLatch(1);
		final ServiceConnection connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				service[0] = binder;
				connected.countDown();
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		};
		final Intent intent = new Intent().setClassName(PACKAGE, PACKAGE + ".BRouterService");
		if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
			context.unbindService(connection);
			throw new IOException(getLabel() + ": not installed");
		}
		final Parcel data = Parcel.obtain();
		final Parcel reply = Parcel.obtain();
		try {
			// Waits at most 10 seconds. The callback arrives on the main thread, so a call to
			// route from that thread would wait out the full timeout.
			if (!connected.await(10, TimeUnit.SECONDS) || service[0] == null) {
				throw new IOException(getLabel() + ": not installed");
			}
			final Bundle params = new Bundle();
			params.putString("lonlats", join(points, "|", false));
			// Method 20 is foot, 30 is bicycle and any other method is motorcar. Only method 10
			// sets fast to 1.
			params.putString("v", method == 20 ? "foot" : method == 30 ? "bicycle" : "motorcar");
			params.putString("fast", method == 10 ? "1" : "0");
			params.putString("trackFormat", "json");
			// Marshals the call as an AIDL stub does: the interface token, then 1 for a non-null
			// Bundle, then the bundle. FIRST_CALL_TRANSACTION selects the first method of the
			// service.
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(1);
			params.writeToParcel(data, 0);
			service[0].transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
			// Rethrows any exception the service reported before the result string is read.
			reply.readException();
			final String answer = reply.readString();
			// A reply that does not start with a brace is an error text, and it is thrown as the
			// message.
			if (answer == null || !answer.startsWith("{")) {
				throw new IOException(getLabel() + ": " + answer);
			}
			final JSONObject feature = new JSONObject(answer).getJSONArray("features").getJSONObject(0);
			final JSONObject properties = feature.getJSONObject("properties");
			// total-time is in seconds and becomes milliseconds: 125.4 s gives 125400.
			return newRoute(feature.getJSONObject("geometry").getJSONArray("coordinates"), properties.getDouble("track-length"),
					Math.round(properties.getDouble("total-time") * 1000));
		} catch (InterruptedException | RemoteException | JSONException | RuntimeException e) {
			throw new IOException(getLabel() + ": " + e.getMessage(), e);
		} finally {
			data.recycle();
			reply.recycle();
			context.unbindService(connection);
		}
	}
}

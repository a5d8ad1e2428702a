/*
 * Looks up places by name through the Android Geocoder and turns usable addresses into cache
 * entries, each holding a fix and a label. search returns null when offline, when no geocoder is
 * present, or when no address passes the filter. find hides the split by API level between the
 * blocking call and the listener form.
 */
package app.landmarks;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Places by name from the platform's geocoder, which uses the network: it is asked only when online
 * is set. A strict search keeps the places inside the bounds.
 */
public class FallbackGeocoder implements Geocoder2 {

	private final Context context;
	private final boolean online;

	public FallbackGeocoder(Context context, boolean online) {
		this.context = context;
		this.online = online;
	}

	@Override
	public ArrayList search(String term, MapLocation centerPoint, GeoBounds bounds, boolean lenient) throws Exception {
		if (!online || !Geocoder.isPresent()) {
			return null;
		}
		final ArrayList<CacheEntry> results = new ArrayList<>();
		for (Address address : find(term)) {
			// Addresses lacking either coordinate are dropped. The bounds check, which takes
			// longitude first, is skipped when lenient or when no bounds are given.
			if (address.hasLatitude() && address.hasLongitude()
					&& (lenient || bounds == null || bounds.contains(address.getLongitude(), address.getLatitude()))) {
				// Uses the first address line if there is one, else the feature name.
				final String name = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getFeatureName();
				results.add(new CacheEntry(new GeoFix(address.getLongitude(), address.getLatitude()), new Label(name)));
			}
		}
		return results.isEmpty() ? null : results;
	}

	/** The platform's answer: through its listener from API 33, where the waiting call is deprecated. */
	private List<Address> find(String term) throws IOException, InterruptedException {
		final Geocoder geocoder = new Geocoder(context);
		// Below 33 the call blocks, and a null list becomes an empty one.
		if (Build.VERSION.SDK_INT < 33) {
			final List<Address> addresses = geocoder.getFromLocationName(term, 20);
			return addresses != null ? addresses : new ArrayList<Address>();
		}
		final List<Address> addresses = new ArrayList<>();
		// A one-element array lets the listener hand its message back.
		final String[] error = new String[1];
		final CountDownLatch done = new CountDownLatch(1);
		geocoder.getFromLocationName(term, 20, new Geocoder.GeocodeListener() {
			@Override
			public void onGeocode(List<Address> found) {
				// May run on another thread; addAll happens before countDown, so the waiting
				// thread sees the addresses.
				addresses.addAll(found);
				done.countDown();
			}

			@Override
			public void onError(String message) {
				error[0] = message != null ? message : "geocoder failed";
				done.countDown();
			}
		});
		// Waits at most 30 seconds; a timeout or a reported error becomes an IOException.
		if (!done.await(30, TimeUnit.SECONDS) || error[0] != null) {
			throw new IOException(error[0] != null ? error[0] : "geocoder timed out");
		}
		return addresses;
	}
}

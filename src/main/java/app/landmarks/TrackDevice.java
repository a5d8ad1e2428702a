package app.landmarks;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;

/** The device that records the tracks (this one): its name and what tells how well it records. */
public class TrackDevice {

	private final Context context;

	public TrackDevice(Context context) {
		this.context = context;
	}

	public String getName() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	/** One line a fact: the Android version, GPS when it is off, the battery's charge. */
	public String describe() {
		final LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		final boolean gps = locations != null && locations.isProviderEnabled(LocationManager.GPS_PROVIDER);
		final Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		final int level = battery != null ? battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
		final int scale = battery != null ? battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100) : 100;
		return Resources.format(ResourceIds.atk_metadata_version, "Android " + Build.VERSION.RELEASE)
				+ (gps ? "" : "\n" + Resources.format(ResourceIds.geolocation_source_gps_title, Resources.getString(ResourceIds.geolocation_source_disabled)))
				+ (level >= 0 ? "\n" + Resources.format(ResourceIds.atk_metadata_battery, level * 100 / Math.max(scale, 1) + " %") : "");
	}
}

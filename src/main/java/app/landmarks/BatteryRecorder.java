/*
 * Registers itself for the sticky ACTION_BATTERY_CHANGED broadcast in start and reads the intent
 * that call returns at once, so the charge is known before the next broadcast. Each broadcast then
 * replaces the percent that getChargingState returns. destroy unregisters only when start has
 * registered.
 */
package app.landmarks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import net.zenvaro.services.agent.ServiceAgent;

/**
 * Follows the battery's charge (the sticky ACTION_BATTERY_CHANGED broadcast) while started.
 */
public class BatteryRecorder extends BroadcastReceiver implements Detachable {

	private final ServiceAgent agent;
	private byte charge = -1;
	private boolean registered;

	public BatteryRecorder(ServiceAgent agent) {
		this.agent = agent;
	}

	public boolean start() {
		final Intent last = agent.getApplicationContext().registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		registered = true;
		if (last != null) {
			onReceive(agent.getApplicationContext(), last);
		}
		return true;
	}

	@Override
	public void destroy() {
		if (registered) {
			agent.getApplicationContext().unregisterReceiver(this);
			registered = false;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		final int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		// Level 45 of scale 50 gives 45 * 100 / 50 = 90. A missing extra (-1) or a scale of 0
		// gives -1, which avoids a division by zero.
		charge = level >= 0 && scale > 0 ? (byte) (level * 100 / scale) : -1;
	}

	/** The charge in percent, -1 when unknown. */
	public byte getChargingState() {
		return charge;
	}
}

/*
 * Reads the signal levels of the cells that the TelephonyManager reports and keeps the last array
 * read. start must succeed before any read is made; until then, or with no manager, getNeighbors
 * returns the empty array. destroy drops the manager, so later calls return the last array read
 * without reading again.
 */
package app.landmarks;

import android.content.Context;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import net.zenvaro.services.agent.ServiceAgent;

import java.util.List;

/**
 * Reads the signal levels (0-4) of the cells the phone sees: at each getNeighbors in real time,
 * else at most once a minute.
 */
public class NetworkRecorder implements Detachable {

	static final long REFRESH_MS = 60_000;

	private final ServiceAgent agent;
	private final boolean realTime;
	private TelephonyManager telephony;
	/**
	 * Starts empty, so getNeighbors never returns null, even before the first read.
	 */
	private byte[] neighbors = Arrays.EMPTY_BYTES;
	private long readTime;

	public NetworkRecorder(ServiceAgent agent, boolean realTime) {
		this.agent = agent;
		this.realTime = realTime;
	}

	/** False without a phone. */
	public boolean start() {
		telephony = (TelephonyManager) Platform.getSystemService(agent.getApplicationContext(), Context.TELEPHONY_SERVICE);
		return telephony != null;
	}

	@Override
	public void destroy() {
		telephony = null;
	}

	/** The cells' levels; Arrays.EMPTY_BYTES when none are known. */
	public byte[] getNeighbors() {
		final long now = System.currentTimeMillis();
		// Example: a read at time t serves every call until t + 60 s, when the next call reads
		// again; with realTime each call reads.
		if (telephony != null && (realTime || readTime == 0 || now - readTime >= REFRESH_MS)) {
			// Set before the query, so a read that throws is not retried until the interval has
			// passed.
			readTime = now;
			// Cleared first, so a failed or empty read gives no levels rather than the previous
			// ones.
			neighbors = Arrays.EMPTY_BYTES;
			try {
				final List<CellInfo> cells = telephony.getAllCellInfo();
				if (cells != null && !cells.isEmpty()) {
					neighbors = new byte[cells.size()];
					for (int i = 0; i < neighbors.length; i++) {
						neighbors[i] = (byte) levelOf(cells.get(i));
					}
				}
			}
			catch (SecurityException e) {
				Log.warning(this, e, "getNeighbors");
			}
		}
		return neighbors;
	}

	private static int levelOf(CellInfo cell) {
		// From API 30 CellInfo gives its signal strength itself; before that each known subclass
		// is cast, and any other type counts as level 0.
		if (Build.VERSION.SDK_INT >= 30) return cell.getCellSignalStrength().getLevel();
		if (cell instanceof CellInfoLte) return ((CellInfoLte) cell).getCellSignalStrength().getLevel();
		if (cell instanceof CellInfoWcdma) return ((CellInfoWcdma) cell).getCellSignalStrength().getLevel();
		if (cell instanceof CellInfoGsm) return ((CellInfoGsm) cell).getCellSignalStrength().getLevel();
		if (cell instanceof CellInfoCdma) return ((CellInfoCdma) cell).getCellSignalStrength().getLevel();
		return 0;
	}
}

package app.landmarks;

import android.location.GnssStatus;

/**
 * What one GNSS status tells: the satellites in view, those used in the fix and their
 * constellations.
 */
public class GnssStatusInfo {

	/** Satellites a position fix needs at the least. */
	static final int FIX_SATELLITES = 3;

	private final int visible;
	private int used;
	/** Satellites used in the fix, by constellation type (GnssStatus.CONSTELLATION_*). */
	private final byte[] constellations = new byte[8];

	GnssStatusInfo(GnssStatus status) {
		visible = status.getSatelliteCount();
		for (int i = 0; i < visible; i++) {
			if (status.usedInFix(i)) {
				used++;
				final int type = status.getConstellationType(i);
				if (type >= 0 && type < constellations.length && constellations[type] < Byte.MAX_VALUE) {
					constellations[type]++;
				}
			}
		}
	}

	/** "(used/visible)", appended to out when one is given. */
	public String describe(StringBuilder out) {
		final StringBuilder text = out != null ? out : new StringBuilder();
		return text.append('(').append(used).append('/').append(visible).append(')').toString();
	}

	public byte[] getConstellations() {
		return constellations;
	}

	public boolean hasFix() {
		return used >= FIX_SATELLITES;
	}
}

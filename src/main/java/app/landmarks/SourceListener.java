package app.landmarks;

/**
 * Hears the satellites of a GNSS source (GnssListener).
 */
public interface SourceListener {

	void onSatellitesChanged(GnssStatusInfo status);
}

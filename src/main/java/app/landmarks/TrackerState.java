package app.landmarks;

/**
 * What the tracker's panel shows besides the recorder: the recording flag (the overlay of the
 * current track) and the location service's last fix and its source, or its loss.
 */
public class TrackerState {

	private boolean recording;
	private GeoFix lastFix;
	private String source;
	private boolean lost = true;
	private final EventKey changed = new EventKey("onTrackerStateChanged");

	/** Fired on each change. */
	public EventKey getChanged() {
		return changed;
	}

	public boolean isRecording() {
		return recording;
	}

	public void setRecording(boolean recording) {
		this.recording = recording;
		changed.fire(this);
	}

	public void locationChanged(GeoFix fix, String source) {
		this.lastFix = fix;
		this.source = source;
		lost = false;
		changed.fire(this);
	}

	public void locationLost(GeoFix fix) {
		lost = true;
		changed.fire(this);
	}

	/** The last fix, null before one. */
	public GeoFix getLastFix() {
		return lastFix;
	}

	/** The source of the last fix ("gps"). */
	public String getSource() {
		return source;
	}

	/** True before the first fix and after the fix is lost. */
	public boolean isLost() {
		return lost;
	}
}

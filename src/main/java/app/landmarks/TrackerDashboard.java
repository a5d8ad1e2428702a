/*
 * Shows the recorder's figures in one dialog, built on the first show and reused afterwards. While
 * the dialog exists, it listens to the recorder's data and state events and rewrites its message
 * on each. Dismissing it drops both listeners and tells the controller. The static describe also
 * fills the tracker panel, there with a different separator.
 */
package app.landmarks;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Locale;

/**
 * The recorder's figures in a dialog: its state, the points and waypoints recorded, the length and
 * the time; kept up to date while it shows. Closing it tells the controller (clearDashboard).
 */
public class TrackerDashboard implements EventListener {

	private final AppContext app;
	private final TrackerController controller;
	private final TrackRecorder recorder;
	private AlertDialog dialog;

	public TrackerDashboard(AppContext app, TrackerController controller, FeatureSet features) {
		this.app = app;
		this.controller = controller;
		this.recorder = controller.getRecorder();
	}

	public void show() {
		if (dialog == null) {
			// The dialog, its dismiss handling and both listeners are set up only on this first
			// call; later calls just show the same dialog again.
			dialog = new DialogBuilder(app.getContext()).setTitle(ResourceIds.geolocation_submenu_dashboard).setMessage(describe(recorder, "\n"))
					.setPositiveButton(ResourceIds.core_button_close, null).create();
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface d) {
					recorder.getEvents().taskDataChangedEvent.removeListener(TrackerDashboard.this);
					recorder.getEvents().taskStateChangedEvent.removeListener(TrackerDashboard.this);
					controller.clearDashboard();
				}
			});
			recorder.getEvents().taskDataChangedEvent.addListener(this);
			recorder.getEvents().taskStateChangedEvent.addListener(this);
		}
		dialog.show();
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		// This is reached only after show registered the listener, so the dialog is already set
		// here.
		dialog.setMessage(describe(recorder, "\n"));
	}

	/** The recorder's state, points, waypoints, length and duration, joined by the separator. */
	public static String describe(TrackRecorder recorder, String separator) {
		// Whole seconds of recorded time, including the running stretch while recording. For
		// example, 3725000 ms gives 3725 s, printed below as 1:02:05.
		final long seconds = recorder.getDuration() / 1000;
		// The points count is zero before the first track exists, and the state line depends only
		// on whether the recorder is recording.
		return Resources.format(ResourceIds.geolocation_submenu_tracker, recorder.isRecording()
				? Resources.getText(ResourceIds.geolocation_state_listening_to_1p, new Object[] { Resources.getString(ResourceIds.geolocation_source_gps_title) })
				: Resources.getText(ResourceIds.tracker_state_desc_stopped))
				+ separator + Resources.format(ResourceIds.atk_metadata_statistics_total, String.valueOf(recorder.getTrack() != null ? recorder.getTrack().positions().size() : 0))
				+ separator + Resources.format(ResourceIds.landmarks_explorer_category_waypoints, String.valueOf(recorder.getWaypoints().size()))
				+ separator + Resources.format(ResourceIds.atk_metadata_statistics_length, AppServices.formats.distance().formatLength(recorder.getLength()))
				+ separator + Resources.format(ResourceIds.atk_metadata_statistics_duration,
						String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
	}
}

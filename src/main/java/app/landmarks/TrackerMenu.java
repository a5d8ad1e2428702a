package app.landmarks;

/**
 * The tracker's switch in the Tools menu: on starts recording a new track, off stops it; refresh
 * sets it to the recorder's state.
 */
public class TrackerMenu extends ToggleMenuItem implements ClickListener {

	private final AppContext app;
	private final TrackRecorder recorder;

	public TrackerMenu(AppContext app, TrackerController controller, TrackRecorder recorder, MenuBar bar) {
		super(ResourceIds.geolocation_submenu_tracker, DrawableIds.app_action_tracker_24);
		this.app = app;
		this.recorder = recorder;
		setClickListener(this);
	}

	public void refresh() {
		setChecked(recorder.isRecording());
	}

	@Override
	public void onClick_UIT(Object source, int which) {
		if (isChecked()) {
			recorder.start(app.getHost(), true);
		} else {
			recorder.stop();
		}
		refresh();
	}
}

package app.landmarks;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Process;

import net.zenvaro.services.agent.ServiceAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The track recorder. Once the screen is up it joins the location agent, on the agent's thread,
 * and is then ready (taskReadyEvent). start begins a track, or goes on with the last one in a new
 * segment, and takes a request on the agent's shared location listener: each fix that the request
 * accepts is appended to the track (taskDataChangedEvent). stop lets the request go (the listener
 * stops when no other request holds it) and writes the track with its waypoints as "<name>.trk"
 * into the track records folder. The state is STATE_IDLE (1) or STATE_RECORDING; each change
 * raises taskStateChangedEvent.
 */
public class TrackRecorder implements FixListener, EventListener {

	public static final int STATE_IDLE = 1;
	public static final int STATE_RECORDING = 2;

	private final AppContext app;
	private final RemoteTaskAllEvents events = new RemoteTaskAllEvents();
	private ServiceAgent agent;
	private LocationRequest request;
	private int state = STATE_IDLE;
	private MultiSegmentTrack track;
	private final List<CacheEntry> waypoints = new ArrayList<>();
	private GeoFix position;
	private double length;
	private long duration;
	private long since;

	public TrackRecorder(AppContext app, TrackerController controller, MenuModule menus, FeatureSet features) {
		this.app = app;
		app.getEventSource().uiCreated.addListener(this);
	}

	public RemoteTaskAllEvents getEvents() {
		return events;
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		final ServiceAgent agent = app.getModules().get(ServiceAgent.class);
		agent.post(new Runnable() {
			@Override
			public void run() {
				TrackRecorder.this.agent = agent;
				events.taskReadyEvent.fire(TrackRecorder.this);
			}
		});
	}

	public boolean isReady() {
		return agent != null;
	}

	public int getState() {
		return state;
	}

	public boolean isRecording() {
		return state == STATE_RECORDING;
	}

	/** Ready, idle, and allowed to read the fine location. */
	public boolean canStart() {
		return isReady() && !isRecording() && app.getContext().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
				Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
	}

	/** Starts recording: a new track, or with newTrack unset the last one when there is one. */
	public void start(HostContext host, boolean newTrack) {
		if (!canStart()) {
			return;
		}
		if (newTrack || track == null) {
			final String name = Resources.getString(ResourceIds.geolocation_submenu_tracker) + " "
					+ new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.ROOT).format(new Date());
			track = new MultiSegmentTrack(new Label(name));
			waypoints.clear();
			length = 0;
			duration = 0;
		}
		track.endSegment();
		position = null;
		since = System.currentTimeMillis();
		state = STATE_RECORDING;
		request = agent.getLocationRequests().request(this);
		request.setSettings(new LocationSettings());
		events.taskStateChangedEvent.fire(this);
	}

	/** Goes on with the last track. */
	public void resume(HostContext host) {
		start(host, false);
	}

	/** Stops recording and writes the track; a failure is shown. */
	public void stop() {
		if (!isRecording()) {
			return;
		}
		request.cancel();
		request = null;
		duration = getDuration();
		state = STATE_IDLE;
		try {
			new TrackFileWriter(FileUris.fromFile(new File(StorageFolders.get(true), track.getFileName() + ".trk")), track,
					waypoints.toArray(new CacheEntry[0]));
		} catch (IOException e) {
			Log.error(this, e, "stop");
			Messages.showError(app.getHost(), Resources.getText(ResourceIds.tracker_message_save_track_failed_s));
		}
		events.taskStateChangedEvent.fire(this);
	}

	@Override
	public void onFix(String source, MapLocation fix) {
		if (isRecording()) {
			if (position != null) {
				length += GeodesicUtil.distance(position, fix);
			}
			position = fix;
			track.addPoint(fix);
			events.taskDataChangedEvent.fire(this);
		}
	}

	/** The last fix recorded, null before the first of this recording. */
	public GeoFix getPosition() {
		return position;
	}

	/** Adds the waypoint to the track being recorded. */
	public void addWaypoint(CacheEntry waypoint) {
		waypoints.add(waypoint);
		events.taskDataChangedEvent.fire(this);
	}

	/** The current (or last) track, null before the first. */
	public MultiSegmentTrack getTrack() {
		return track;
	}

	public String getName() {
		return track != null ? track.metadata().get("name") : null;
	}

	public List<CacheEntry> getWaypoints() {
		return waypoints;
	}

	/** The track's length in metres. */
	public double getLength() {
		return length;
	}

	/** The time recorded, in milliseconds. */
	public long getDuration() {
		return duration + (isRecording() ? System.currentTimeMillis() - since : 0);
	}
}

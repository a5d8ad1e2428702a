package app.landmarks;

import net.zenvaro.services.agent.ServiceAgent;

/**
 * The app's location service (module): once started it holds one request on the agent's shared
 * location listener and raises each fix it gets as locationChanged(fix, source), and the loss of
 * the fix as locationLost(last fix).
 */
public class LocationTracker implements FixListener, EventListener {

	private final ServiceAgent agent;
	private final ScreenEvents events = (ScreenEvents) EventRegistry.bindAll(new ScreenEvents());
	private boolean enabled;
	private LocationRequest request;
	private MapLocation lastFix;
	private String lastSource;

	public LocationTracker(ServiceAgent agent) {
		this.agent = agent;
	}

	public ScreenEvents getEvents() {
		return events;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** Starts listening; the request is made on the agent's (main) thread. */
	public void start() {
		if (!enabled) {
			enabled = true;
			agent.post(new BackgroundTask(this) {
				@Override
				protected void execute() {
					request = agent.getLocationRequests().request(LocationTracker.this);
					request.getStates().fixLost.addListener(LocationTracker.this);
					request.setSettings(new LocationSettings());
				}
			});
		}
	}

	/** Raises the last fix again, if there is one. */
	public void requestUpdate() {
		if (lastFix != null) {
			events.locationChanged.fire(lastFix, lastSource);
		}
	}

	@Override
	public void onFix(String source, MapLocation fix) {
		lastFix = fix;
		lastSource = source;
		events.locationChanged.fire(fix, source);
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		events.locationLost.fire(lastFix);
	}
}

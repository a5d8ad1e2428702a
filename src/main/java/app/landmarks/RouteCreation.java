package app.landmarks;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Edits a track on the map: each map tap adds a point, joined to the last one by a leg of the
 * travel method: -1 (draw) a straight segment, 10/20/30/40 the route of the method's engine
 * (setting landmarks.creator.auto_routing.engine.&lt;keyword&gt;, AUTO by default), asked on a worker
 * thread. The side panel chooses the method and engine and has Undo, Save (through the source)
 * and Close. The metadata holds ar_distance (m), ar_time (ms) and source (the last leg's engine)
 * over all legs.
 */
public class RouteCreation implements EventListener {

	static final String ENGINE_KEY = "landmarks.creator.auto_routing.engine.";
	private static final int[] METHODS = { -1, 10, 20, 30, 40 };

	private final AppContext app;
	private final HostContext host;
	private final TrackSource source;
	private final Track track;
	private final ScreenUiController screen;
	private final LinearLayout panel;
	private final Button methodButton;
	private final Button engineButton;
	private final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
	/** Each leg: the index of its first new point, its metres and milliseconds. */
	private final List<long[]> legs = new ArrayList<>();
	private int method;
	private long meters;
	private long millis;
	/** A routed leg is being asked for; taps are ignored until it is added. */
	private boolean routing;

	public RouteCreation(AppContext app, FeatureSet featureSet, TrackSource source, Track track, int method) {
		this.app = app;
		this.host = app.getHost();
		this.source = source;
		this.track = track;
		this.meters = track.metadata().getLong("ar_distance", 0);
		this.millis = track.metadata().getLong("ar_time", 0);
		this.method = method;
		this.screen = app.getScreenUi();
		panel = new LinearLayout(host.getContext());
		panel.setOrientation(LinearLayout.VERTICAL);
		methodButton = addButton(0, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setMethod(METHODS[(indexOf(RouteCreation.this.method) + 1) % METHODS.length]);
			}
		});
		engineButton = addButton(0, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextEngine();
			}
		});
		addButton(ResourceIds.landmarks_create_side_undo, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				undo();
			}
		});
		addButton(ResourceIds.core_button_save, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		addButton(ResourceIds.core_button_close, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});
		setMethod(method);
	}

	/** An empty unnamed track. */
	public static Track newTrack() {
		return new Track(new Label());
	}

	public Track getTrack() {
		return track;
	}

	public void start() {
		screen.getInputHub().getGestureEvents().singleTap.addListener(this, 1);
		source.getOverlay().show(screen.getMapView());
		screen.addOverlayView(panel, params);
		screen.showOverlay();
	}

	public void close() {
		screen.getInputHub().getGestureEvents().singleTap.removeListener(this);
		source.getOverlay().hide();
		screen.removeOverlayView(panel, params);
	}

	private Button addButton(int textId, android.view.View.OnClickListener listener) {
		final Button button = new Button(host.getContext());
		if (textId != 0) {
			button.setText(textId);
		}
		button.setOnClickListener(listener);
		panel.addView(button);
		return button;
	}

	private int indexOf(int code) {
		for (int i = 0; i < METHODS.length; i++) {
			if (METHODS[i] == code) {
				return i;
			}
		}
		return 0;
	}

	private void setMethod(int method) {
		this.method = method;
		methodButton.setText(RoutingFactory.getMethodLabel(method));
		methodButton.setCompoundDrawablesWithIntrinsicBounds(ResourceDrawables.getDrawable(RoutingFactory.getMethodIcon(method)), null, null, null);
		engineButton.setVisibility(method == -1 ? android.view.View.GONE : android.view.View.VISIBLE);
		engineButton.setText(createEngine().getLabel());
	}

	private RoutingEngine createEngine() {
		return RoutingFactory.createEngine(host.getContext(), AppSettings.shared.getString(ENGINE_KEY + RoutingFactory.getMethodKeyword(method), "AUTO"),
				app.getSettings().getPreferences());
	}

	/** The engine after the current one in RoutingFactory.createAllEngines, kept for the method. */
	private void nextEngine() {
		final List engines = RoutingFactory.createAllEngines(host.getContext(), app.getSettings().getPreferences());
		final String code = createEngine().getCode();
		int next = 0;
		for (int i = 0; i < engines.size(); i++) {
			if (((RoutingEngine) engines.get(i)).getCode().equals(code)) {
				next = (i + 1) % engines.size();
			}
		}
		AppSettings.shared.putString(ENGINE_KEY + RoutingFactory.getMethodKeyword(method), ((RoutingEngine) engines.get(next)).getCode());
		engineButton.setText(((RoutingEngine) engines.get(next)).getLabel());
	}

	@Override
	public boolean handleEvent(EventKey key, EventData data) {
		final PointerEvent at = (PointerEvent) data.getFirst();
		addPoint(new GeoFix(screen.getMapView().fromScreen(at.x, at.y)));
		return true;
	}

	/** The first point starts the track; each next one adds a leg from the last. */
	public void addPoint(final GeoFix point) {
		final List<GeoFix> positions = track.positions();
		if (routing) {
			return;
		}
		if (positions.isEmpty()) {
			track.addPoint(point);
			source.getOverlay().refresh();
			return;
		}
		final List<GeoFix> ends = Arrays.asList(positions.get(positions.size() - 1), point);
		if (method == -1) {
			addLeg(ends, Math.round(GeodesicUtil.distance(ends.get(0), point)), 0, RoutingFactory.getMethodLabel(-1));
			return;
		}
		final RoutingEngine engine = createEngine();
		final int legMethod = method;
		routing = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final Track leg = engine.route(ends, legMethod);
					host.post(new Runnable() {
						@Override
						public void run() {
							routing = false;
							addLeg(leg.positions(), leg.metadata().getLong("ar_distance", 0), leg.metadata().getLong("ar_time", 0),
									leg.metadata().getValue("source"));
						}
					});
				} catch (IOException e) {
					Log.warn(RouteCreation.this, e, "addPoint");
					host.post(new Runnable() {
						@Override
						public void run() {
							routing = false;
							Messages.showError(host, e.getMessage());
						}
					});
				}
			}
		}, "Routing").start();
	}

	private void addLeg(List<GeoFix> path, long legMeters, long legMillis, String engine) {
		legs.add(new long[] { track.positions().size(), legMeters, legMillis });
		for (GeoFix fix : path.subList(1, path.size())) {
			track.addPoint(fix);
		}
		meters += legMeters;
		millis += legMillis;
		track.metadata().put("ar_distance", meters);
		track.metadata().put("ar_time", millis);
		track.metadata().put("source", engine);
		source.getOverlay().refresh();
	}

	/** Takes back the last leg, or the lone first point. */
	private void undo() {
		final List<GeoFix> positions = track.positions();
		if (legs.isEmpty()) {
			if (positions.size() == 1) {
				positions.clear();
			}
		} else {
			final long[] leg = legs.remove(legs.size() - 1);
			positions.subList((int) leg[0], positions.size()).clear();
			meters -= leg[1];
			millis -= leg[2];
			track.metadata().put("ar_distance", meters);
			track.metadata().put("ar_time", millis);
		}
		source.getOverlay().refresh();
	}

	private void save() {
		try {
			source.save(track);
			close();
		} catch (IOException e) {
			if (!ErrorHandler.handle(host, e)) {
				Log.error(this, e, "save");
			}
		}
	}
}

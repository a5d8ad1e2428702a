package app.landmarks;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The guidance along the followed path (its handler's), from the location service's fixes: the
 * points passed within the distance option (in the path's order, or reversed; from the end back to
 * the start when it loops), and the distance from the fix to the rest of the path, with a warning
 * (a notification) once it is beyond the warn option (0: never).
 */
public class FollowPathCoreHandler implements Lifecycle, EventListener {

	private static final String CHANNEL = "follow_path";

	private final AppContext app;
	private FollowPathHandler handler;
	private boolean started;
	private int progress;
	private boolean warned;
	private int warnings;

	public FollowPathCoreHandler(AppContext app, FeatureSet features, MenuModule ui, FollowPathHandler handler) {
		this.app = app;
		this.handler = handler;
	}

	/** Takes the fixes, the location service started. */
	public void start() {
		if (!started) {
			started = true;
			app.getLocationServices().start();
			app.getLocationServices().getEvents().locationChanged.addListener(this);
		}
	}

	public void stop() {
		started = false;
		app.getLocationServices().getEvents().locationChanged.removeListener(this);
	}

	@Override
	public void onStop() {
		stop();
	}

	/** Guides along this handler's path from now on; another one starts from its first point. */
	public void setHandler(FollowPathHandler handler) {
		if (handler != this.handler) {
			progress = 0;
			warned = false;
		}
		this.handler = handler;
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		final GeoFix fix = data.get(GeoFix.class);
		if (handler != null && fix != null) {
			guide(fix);
		}
	}

	private void guide(GeoFix fix) {
		final FollowPathSettings settings = handler.getSettings();
		final List<GeoFix> points = new ArrayList<>(handler.getTarget().positions());
		if (points.isEmpty()) {
			return;
		}
		if (settings.reverse) {
			Collections.reverse(points);
		}
		final int n = points.size();
		for (int i = 0; i < n && progress < n && GeodesicUtil.distance(fix, points.get(progress)) <= settings.thresholdMeters; i++) {
			progress++;
			if (progress == n && settings.loop) {
				progress = 0;
			}
		}
		double distance = GeodesicUtil.distance(fix, points.get(Math.max(progress - 1, 0)));
		for (int i = Math.max(progress, 1); i < n; i++) {
			distance = Math.min(distance, distanceToSegment(fix, points.get(i - 1), points.get(i)));
		}
		if (settings.warnMeters > 0 && distance > settings.warnMeters) {
			if (!warned) {
				warned = true;
				warn(distance);
			}
		} else {
			warned = false;
		}
	}

	/** Metres from the fix to the segment a-b, on a plane tangent at the fix. */
	private static double distanceToSegment(GeoFix fix, GeoFix a, GeoFix b) {
		final double kx = 111320 * Math.cos(Math.toRadians(fix.lat)), ky = 110574;
		final double ax = (a.lon - fix.lon) * kx, ay = (a.lat - fix.lat) * ky;
		final double dx = (b.lon - a.lon) * kx, dy = (b.lat - a.lat) * ky;
		final double length = dx * dx + dy * dy;
		final double t = length > 0 ? Math.max(0, Math.min(1, -(ax * dx + ay * dy) / length)) : 0;
		return Math.hypot(ax + t * dx, ay + t * dy);
	}

	private void warn(double distance) {
		final Context context = app.getContext();
		final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		final String title = Resources.getString(ResourceIds.landmarks_follow_path);
		final Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_HIGH));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(DrawableIds.app_action_alert_24).setContentTitle(title)
				.setContentText(AppSettings.formats.distance().formatLength(distance)).setAutoCancel(true);
		manager.notify(CHANNEL, ++warnings, builder.build());
	}
}

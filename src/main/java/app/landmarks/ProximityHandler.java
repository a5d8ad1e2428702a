package app.landmarks;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The alert set of a workspace and the engine that alerts. While an alert is on, it takes fixes
 * from the LocationManager; an alert goes off (one notification with its name) when a fix comes
 * within its radius of the target, inside an area counting as 0 m, and is armed again by a fix
 * outside. Each change is saved to the workspace's file and told by proximityAlertsModified.
 */
public class ProximityHandler implements LandmarkOwner, Detachable, LocationListener {

	static final String FILE_NAME = "proximity.prx";
	private static final String CHANNEL = "proximity";
	/** Metres in a degree of latitude. */
	private static final double DEGREE = 111195.0;

	private final AppContext app;
	private final ProximityController controller;
	private final HostContext host;
	private final LocationManager locationManager;
	private ProximityHandlerBuilder content;
	private Workspace workspace;
	/** The alerts that the last fix was within the radius of. */
	private final Set<ProximityItem> inside = Collections.newSetFromMap(new IdentityHashMap<ProximityItem, Boolean>());
	private boolean listening = false;
	private int notifications = 0;

	public ProximityHandler(AppContext app, ProximityController controller, ProximityHandlerBuilder builder) {
		this.app = app;
		this.controller = controller;
		host = app.getHost();
		content = builder;
		workspace = app.getWorkspaces().getCurrent();
		locationManager = (LocationManager) host.getContext().getSystemService(Context.LOCATION_SERVICE);
	}

	// The files of alert sets, in the order a set is looked for.

	public static File getWorkspaceFile(Workspace workspace) {
		return new File(workspace.getFolder().getPath() + "proximity/" + FILE_NAME);
	}

	/** The set of the app folder, from before sets were kept per workspace. */
	public static File getDefaultFile() {
		return new File(AppServices.storage.getFolder(false) + FILE_NAME);
	}

	/** A set left in the shared documents folder, imported. */
	public static File getSecondaryFile() {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), FILE_NAME);
	}

	/** A set in the app's internal storage, imported. */
	public static File getContextFile(Context context) {
		return new File(context.getFilesDir(), FILE_NAME);
	}

	public ProximityHandlerBuilder getContent() {
		return content;
	}

	public void setWorkspace(Workspace workspace) {
		this.workspace = workspace;
	}

	/** Takes the set (null: an empty one) in place of the current one. */
	public void reload(ProximityHandlerBuilder builder) {
		content = builder != null ? builder : new ProximityHandlerBuilder();
		inside.clear();
		update(true);
	}

	public void openItem(LandmarkItem item) {
		content.addItem(item);
		update(true);
	}

	public void openGroup(LandmarkGroup group) {
		content.addGroup(group);
		update(true);
	}

	/** Deletes the alerts (ProximityLandmark) and groups (ProximityGroupItem) of the list. */
	public void deleteItems(HostContext host, ArrayList items) {
		for (Object item : items) {
			if (item instanceof ProximityLandmark) {
				final ProximityItem proximity = ((ProximityLandmark) item).getProximity();
				for (LandmarkGroup group : content.getGroups()) {
					group.getItems().remove(proximity);
				}
				inside.remove(proximity);
			} else if (item instanceof ProximityGroupItem) {
				// The group goes with the groups inside it.
				final Object removed = ((ProximityGroupItem) item).getData();
				for (Iterator<LandmarkGroup> i = content.getGroups().iterator(); i.hasNext();) {
					for (LandmarkGroup group = i.next(); group != null; group = group.getParent()) {
						if (group == removed) {
							i.remove();
							break;
						}
					}
				}
			}
		}
		update(true);
	}

	/** Starts taking fixes while an alert is on, and stops when none is. */
	public void refresh() {
		final boolean wanted = hasEnabledItems();
		if (wanted && !listening) {
			for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
				try {
					if (locationManager.getAllProviders().contains(provider)) {
						locationManager.requestLocationUpdates(provider, 1000L, 0f, this, Looper.getMainLooper());
						listening = true;
					}
				} catch (SecurityException e) {
					Log.warning(this, "refresh", Log.describe(e));
				}
			}
		} else if (!wanted && listening) {
			unregister();
		}
	}

	/** Saves the set to the workspace's file and starts or stops taking fixes; notify tells the change. */
	public void update(boolean notify) {
		try {
			ProximityHandlerFiles.save(getWorkspaceFile(workspace), content);
		} catch (IOException e) {
			Log.warning(this, "update", Log.describe(e));
		}
		refresh();
		if (notify) {
			controller.getStateHolder().proximityAlertsModified.fire(this);
		}
	}

	public boolean isGeolocationActive() {
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	/** Whether the GPS is on. */
	public boolean isHighAccuracy() {
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	private boolean hasEnabledItems() {
		for (LandmarkGroup group : content.getGroups()) {
			for (CacheEntry item : group.getItems()) {
				if (((ProximityItem) item).isEnabled()) return true;
			}
		}
		return false;
	}

	@Override
	public void onAttach() {
		refresh();
	}

	@Override
	public void unregister() {
		locationManager.removeUpdates(this);
		listening = false;
	}

	// The alerts.

	@Override
	public void onLocationChanged(Location fix) {
		final List<ProximityItem> entered = new ArrayList<>();
		for (LandmarkGroup group : content.getGroups()) {
			for (CacheEntry entry : group.getItems()) {
				final ProximityItem item = (ProximityItem) entry;
				if (item.isEnabled() && distance(fix, item.getTarget()) <= item.getRadius()) {
					if (inside.add(item)) entered.add(item);
				} else {
					inside.remove(item);
				}
			}
		}
		for (ProximityItem item : entered) {
			alert(item);
		}
	}

	/** Metres from the fix to the target: to its outline for an area, 0 inside it. */
	static double distance(Location fix, MapTarget target) {
		if (!(target instanceof LandmarkArea)) {
			final MapLocation at = target.getLocation();
			final float[] result = new float[1];
			Location.distanceBetween(fix.getLatitude(), fix.getLongitude(), at.lat, at.lon, result);
			return result[0];
		}
		// Metres east and north of the fix, which is the origin.
		final List<MapLocation> points = ((LandmarkArea) target).getPoints();
		final double scale = Math.cos(Math.toRadians(fix.getLatitude()));
		final int n = points.size();
		final double[] x = new double[n], y = new double[n];
		for (int i = 0; i < n; i++) {
			x[i] = (points.get(i).lon - fix.getLongitude()) * DEGREE * scale;
			y[i] = (points.get(i).lat - fix.getLatitude()) * DEGREE;
		}
		boolean in = false;
		double nearest = Double.MAX_VALUE;
		for (int i = 0, j = n - 1; i < n; j = i++) {
			if ((y[i] > 0) != (y[j] > 0) && 0 < x[j] + (x[i] - x[j]) * (0 - y[j]) / (y[i] - y[j])) {
				in = !in;
			}
			final double dx = x[i] - x[j], dy = y[i] - y[j];
			final double length = dx * dx + dy * dy;
			final double t = length > 0 ? Math.max(0, Math.min(1, -(x[j] * dx + y[j] * dy) / length)) : 0;
			nearest = Math.min(nearest, Math.hypot(x[j] + t * dx, y[j] + t * dy));
		}
		return in ? 0 : nearest;
	}

	private void alert(ProximityItem item) {
		final Context context = host.getContext();
		final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		final String title = Resources.getString(ResourceIds.landmarks_explorer_category_proximities);
		final Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_HIGH));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(DrawableIds.app_action_alert_24).setContentTitle(ProximityLandmark.obtain(this, item).getTitle())
				.setContentText(title).setAutoCancel(true);
		manager.notify(CHANNEL, ++notifications, builder.build());
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	// LandmarkOwner.

	@Override
	public HostContext getHost() {
		return host;
	}

	@Override
	public void notifyChanged(boolean listChanged) {
		update(true);
	}

	/** Shows the alert as the map's target. */
	@Override
	public void open(ExplorerSession session, LandmarkItem item) {
		((FeatureSet) app.getModules().get(FeatureSet.MODULE_ID)).getLandmarkDisplay()
				.show(ProximityLandmark.obtain(this, (ProximityItem) item));
	}

	/** Edits the alert's name and radius; OK puts the edited alert in its place. */
	@Override
	public void edit(ExplorerSession session, LandmarkBase landmark) {
		final ProximityItem item = ((ProximityLandmark) landmark).getProximity();
		final ProximityEditDialog dialog = new ProximityEditDialog(host, controller.getProximityCategory(),
				app.getSettings().getPreferences(), new BaseClickListener(this) {
					@Override
					public void onClick(Object source, int which) {
						if (which == -1) {
							final ProximityEditDialog edited = (ProximityEditDialog) source;
							replace(item, ProximityItem.createWithName(item.getTarget(),
									StringUtils.trimToNull(edited.getName()), item.getCategory(), edited.getEditedWarnRadius()));
						}
					}
				}, true, false);
		dialog.setName(item.getName());
		dialog.setDistance(item.getRadius());
		dialog.show();
	}

	private void replace(ProximityItem item, ProximityItem edited) {
		edited.setEnabled(item.isEnabled());
		for (LandmarkGroup group : content.getGroups()) {
			final int i = group.getItems().indexOf(item);
			if (i >= 0) group.getItems().set(i, edited);
		}
		inside.remove(item);
		update(true);
	}
}
